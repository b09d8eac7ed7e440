import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

/**
 * Test helper: runs code on the event thread, finds components by the names the program gives
 * them, and types keys as Swing delivers them.
 */
class Gui {

    static <T> T edt(Callable<T> call) throws Exception {
        AtomicReference<T> out = new AtomicReference<T>();
        AtomicReference<Exception> err = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                out.set(call.call());
            } catch (Exception e) {
                err.set(e);
            }
        });
        if (err.get() != null) {
            throw err.get();
        }
        return out.get();
    }

    static MockTest show(MockTest window) {
        window.setVisible(true);
        return window;
    }

    static Object hide(MockTest window) {
        window.dispose();
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container in, String name) {
        for (Component c : in.getComponents()) {
            if (name.equals(c.getName())) {
                return (T) c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, name);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /** The child of parent in the tree model whose label is given, or null. */
    static Object child(TreeModel model, Object parent, String label) {
        for (int i = 0; i < model.getChildCount(parent); i++) {
            if (model.getChild(parent, i).toString().equals(label)) {
                return model.getChild(parent, i);
            }
        }
        return null;
    }

    /** Each char is typed; '\n' is Enter pressed (which inserts the line break), then typed. */
    static void type(Component to, String keys) throws Exception {
        for (char c : keys.toCharArray()) {
            edt(() -> {
                long now = System.currentTimeMillis();
                if (c == '\n') {
                    to.dispatchEvent(new KeyEvent(to, KeyEvent.KEY_PRESSED, now, 0, KeyEvent.VK_ENTER, c));
                }
                to.dispatchEvent(new KeyEvent(to, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, c));
                return null;
            });
        }
    }

    /** Polls the check on the event thread until it holds or the seconds run out. */
    static boolean waitFor(int seconds, Callable<Boolean> check) throws Exception {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (edt(check)) {
                return true;
            }
        }
        return edt(check);
    }
}
