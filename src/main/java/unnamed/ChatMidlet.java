/*
 * Central application object that loads the regular and bold bitmap fonts, builds the colour theme
 * and audio player, and restores settings from the "chat_cfg" record store, falling back to
 * defaults when it cannot be opened. Other classes reach it through the static instance set first
 * in the constructor, as ColorTheme and SoftKeyAction do. startVersionCheck runs VersionChecker on
 * its own thread, which fills latestVersion later, so readers may see null until it finishes.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class ChatMidlet extends AppManager implements Runnable {

    private static ChatMidlet instance;
    public static final ChatMidlet getInstance() { return instance; }

    public static RenderCanvas getPanel(ChatMidlet app)    { return app.display; }
    public static RenderCanvas getMainPanel(ChatMidlet app) { return app.display; }

    public Palette theme;

    public BitmapFont font, boldFont;

    private AudioPlayer player;
    private Image playerImage;

    private boolean soundEnabled;
    private int volume;

    public boolean autoStart;

    
    public int colorTheme;
    private int savedTheme;

    public ChatMidlet(MIDlet midlet) {
        super(midlet);
        // Set before anything else so code run during construction can already use getInstance.
        instance = this;

        try {
        	font = new BitmapFont("/tahoma12px.png", "/tahoma12px.dat", false);
			boldFont = new BitmapFont("/tahoma12pxbold.png", "/tahoma12pxbold.dat", false);
        } catch (Exception ignored) {}

        theme = new ColorTheme(this);
        player = new AudioPlayer();

        RecordStreamIO is = new RecordStreamIO();
		// Fields are read in a fixed order (boolean, boolean, int, int, boolean, boolean, int),
		// and unnamed values are still read so the later fields stay aligned with the record.
		if (is.open("chat_cfg", 0)) {

			soundEnabled = is.readBoolean();
			is.readBoolean();

            volume = is.readInt();
        	is.readInt();

			is.readBoolean();

			autoStart = is.readBoolean();

			savedTheme = is.readInt();
			colorTheme = savedTheme;

			is.close();
		} else {
			soundEnabled = true;

			// Evaluates to 50, half of a 0–100 scale.
			volume = 100 * 50 / 100;

			autoStart = false;
			colorTheme = 0;
		}

		if (soundEnabled) {
            player.setStarted(true);
        }
		
		try {
			// playerImage is still null here, so the block always runs once. Only the first image
			// is kept, and the rest are created and dropped.
			if (playerImage == null) {
				playerImage = Image.createImage("/player.png");

				Image.createImage("/player_play.png");
				Image.createImage("/player_play_unselected.png");
				Image.createImage("/player_pause.png");
				Image.createImage("/player_pause_unselected.png");
				Image.createImage("/player_next.png");
				Image.createImage("/player_next_unselected.png");
				Image.createImage("/player_prev.png");
				Image.createImage("/player_prev_unselected.png");

				Image.createImage("/volume_ball.png");
				Image.createImage("/volume_bar.png");
				Image.createImage("/player_volume.png");
				Image.createImage("/timeline_ball.png");
			}
		} catch (IOException e) {
			// An IOException from any image skips every image after it.
			System.out.println("============== exception in SimplePlayer");
		}
    }

    public void show() {
        super.show();
    }

    public void run() {
    }
    
    public String latestVersion;

	public final void startVersionCheck() {
		new Thread(new VersionChecker(this)).start();
	}
}
