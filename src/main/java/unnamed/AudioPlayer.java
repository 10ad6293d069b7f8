/*
 * Keeps a started flag and one-slot sample and player arrays. The constructor sets up each slot
 * empty with the flag cleared. setStarted only records its argument, and playerUpdate ignores
 * every player event.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class AudioPlayer implements PlayerListener {

    private boolean started;

    public final void setStarted(boolean val) {
        this.started = val;
        if (!this.started) return;
    }

    private byte[][] sampleData = null;
    private Player player;
    private Player[] playerPool;

    public AudioPlayer() {
        new Vector();
        new Vector();
        // Both arrays hold exactly one slot, and the loop from 0 to 0 empties that single index.
        this.sampleData = new byte[1][];
        this.playerPool = new Player[1];
        for (int i = 0; i <= 0; i++){
            this.sampleData[i] = null;
            this.playerPool[i] = null;
        }
        
        this.started = false;
        this.player = null;
    }

    public final void playerUpdate(Player player, String status, Object data) {}
}
