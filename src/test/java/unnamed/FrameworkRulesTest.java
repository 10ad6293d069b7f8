package unnamed;

import static com.valtano.Phone.field;
import static com.valtano.Phone.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

import com.valtano.AboutScreen;
import com.valtano.GuideScreen;
import com.valtano.Phone;

public class FrameworkRulesTest {
    private static ChatMidlet app;

    @BeforeClass
    public static void startApp() throws Exception {
        app = Phone.start();
    }

    @Test
    public void multiTapModesAndDelete() {
        EditField field = new EditField("input");
        field.setTheme(app.theme);
        field.setBounds(0, 0, 240, 30);

        type(field, "222"); // the third press of 2 is "c", capital at the start in mode Abc
        field.update(600);
        type(field, "23"); // another key commits the pending letter
        field.update(599);
        assertEquals("Ca", field.getText());
        field.update(1);
        type(field, "12"); // "." then a capital after it
        field.update(600);
        assertEquals("Cad.A", field.getText());

        field.setMode(1);
        type(field, "22222"); // five presses wrap round "abc2" to "a"
        field.update(600);
        field.setMode(2);
        type(field, "4");
        field.update(600);
        field.setMode(3);
        type(field, "4");
        field.update(0);
        assertEquals("Cad.AaG4", field.getText());

        field.handleKey(-3);
        field.handleKey(-3);
        field.handleKey(-8); // deletes before the caret
        assertEquals("Cad.AG4", field.getText());
        for (int i = 0; i < 10; i++) {
            field.handleKey(-3);
        }
        field.handleKey(-8); // at the start it deletes after the caret
        assertEquals("ad.AG4", field.getText());
    }

    private static void type(EditField field, String keys) {
        for (int i = 0; i < keys.length(); i++) {
            assertTrue(field.handleKey(keys.charAt(i)));
        }
    }

    /** A menu that records what it reports to its host. */
    private static final class RecordingMenu extends MenuScreen {
        final List<String> events = new ArrayList<String>();

        RecordingMenu(int type) {
            super("menu", type);
        }

        public void onStateChanged(boolean open, int type) {
            events.add(open ? "open" : "closed");
        }

        public void onItemSelected(int id, String label) {
            events.add(id + " " + label);
        }

        protected void paintHeader(Graphics g) {}
        protected void paintBody(Graphics g) {}
        protected void paintFooter(Graphics g) {}
    }

    @Test
    public void menuKeysWhenClosedAndOpen() {
        RecordingMenu menu = new RecordingMenu(0);
        assertFalse(menu.handleKey(-7)); // only -6 belongs to a type 0 menu
        assertFalse(menu.handleKey(-5));
        assertTrue(menu.handleKey(-6)); // an empty menu still takes its key
        menu.addItem(7, "only");
        assertTrue(menu.handleKey(-6)); // one entry is chosen at once, without opening
        assertEquals(Arrays.asList("7 only"), menu.events);

        menu.addItem(8, "second");
        menu.addItem(9, "third");
        menu.events.clear();
        menu.handleKey(-6);
        assertEquals(Arrays.asList("open"), menu.events);
        menu.handleKey(-1); // wraps from the first entry to the last
        assertEquals(2, menu.getSelected());
        menu.handleKey(-2); // and from the last to the first
        menu.handleKey(-2);
        assertEquals(1, menu.getSelected());
        assertEquals("third", menu.getLabel(2));
        assertTrue(menu.handleKey(-3));
        menu.handleKey(-5);
        assertEquals(Arrays.asList("open", "closed", "8 second"), menu.events);

        RecordingMenu centre = new RecordingMenu(2);
        centre.addItem(5, "Dịch");
        assertFalse(centre.handleKey(-6));
        assertTrue(centre.handleKey(-5));
        assertEquals(Arrays.asList("5 Dịch"), centre.events);

        new RecordingMenu(1).addItem(1, "Ok "); // a first label ending in its only space
        new RecordingMenu(1).addItemWithScreen(1, "Ok ", null);
    }

    @Test
    public void closingAScreenByTitleGoesBackToThePreviousOne() {
        Container tabs = new Container();
        GuideScreen guide = new GuideScreen(tabs);
        AboutScreen about = new AboutScreen(tabs);
        tabs.addItem(guide);
        tabs.addItem(about);
        tabs.select(about);
        assertTrue(about.isHighlighted());

        tabs.removeItem("Thông tin");
        assertTrue(guide.isHighlighted());
        assertFalse(about.isHighlighted());
        assertNull(tabs.findItem("Thông tin"));

        AboutScreen other = new AboutScreen(tabs);
        tabs.addItem(other);
        tabs.removeItem("Thông tin"); // not the current screen: it goes, the current one stays
        assertNull(tabs.findItem("Thông tin"));
        assertSame(guide, tabs.findItem("Hướng dẫn"));
        assertTrue(guide.isHighlighted());

        tabs.removeItem("Hướng dẫn"); // the only screen goes and nothing stays shown
        assertNull(tabs.findItem("Hướng dẫn"));
        assertFalse(guide.isHighlighted());
    }

    @Test
    public void textWrapsAtTheWidthAndScrollsWithinItsLines() {
        GaugeBar box = new GaugeBar("text.box");
        box.setBounds(0, 0, 100, 52); // 80 x 32 inside the 10-pixel padding
        String text = "one two three four five six seven eight nine ten eleven";
        box.addText(text, app.font, 0, 0);

        List<String> lines = lines(box);
        assertEquals(text, String.join(" ", lines));
        for (int i = 0; i < lines.size(); i++) {
            assertTrue(app.font.stringWidth(lines.get(i) + " ") < 80);
            if (i + 1 < lines.size()) {
                String next = lines.get(i + 1).split(" ")[0];
                assertTrue(app.font.stringWidth(lines.get(i) + " " + next + " ") >= 80);
            }
        }

        // Two 16-pixel lines fit, so scrolling down stops with two lines left.
        assertEquals(16, app.font.getHeight());
        assertEquals(app.font.charWidth('a') + 2,
            new BitmapFont("/tahoma12px.png", "/tahoma12px.dat", true).charWidth('a'));
        for (int i = 0; i < 20; i++) {
            box.handleKey(-2);
        }
        assertEquals(lines.size() - 2, field(box, "scrollOffset"));
        for (int i = 0; i < 20; i++) {
            box.handleKey(-1);
        }
        assertEquals(0, field(box, "scrollOffset"));
        assertFalse(box.handleKey(-5));

        box.clearLines();
        box.addText("", app.font, 0, 0);
        assertEquals(Arrays.asList(""), lines(box));
    }
}
