/*
 * Drives a whole test sitting in MockTest's Test panel. The steps are selecting tree nodes, typing
 * into the answer pane with synthetic key events, and setting an end time. Before each test the
 * default time zone may be switched so that the current hour falls between 13 and 22; after each
 * test the window is disposed and the zone is restored. The answer key for Set1 is 4 then 7, so
 * each answer line is marked Correct or Wrong by its position, and the final line is Result:
 * correct/2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;

/**
 * Taking a test in the Test panel as MockTest joins it: the tree opens the sample paper
 * TestPapers/Questions/Maths/Set1 (key "4", "7"), answers are typed into the answer pane.
 * Needs a display (Xvfb).
 */
public class TestTest {

    private MockTest window;
    private JEditorPane questions, answers;
    /**
     * The default zone is captured when the test object is created, before start changes the
     * JVM-wide default, so close can put it back.
     */
    private TimeZone zone = TimeZone.getDefault();

    @Before
    public void start() throws Exception {
        // A zone where it is 13:00-22:59 now, so a 24-hour and a 12-hour clock differ.
        for (String id : new String[] {"UTC", "Asia/Tokyo", "America/New_York", "Australia/Sydney"}) {
            // For example, at 05:00 UTC it is 14:00 in Tokyo, so Tokyo is chosen. If none of the
            // four zones fits, the default is left unchanged.
            int hour = Calendar.getInstance(TimeZone.getTimeZone(id)).get(Calendar.HOUR_OF_DAY);
            if (hour >= 13 && hour <= 22) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                break;
            }
        }
        window = Gui.edt(() -> Gui.show(new MockTest()));
        // jEditorPane1 shows the questions and jEditorPane2 takes the answers.
        questions = Gui.find(window.test, "jEditorPane1");
        answers = Gui.find(window.test, "jEditorPane2");
    }

    @After
    public void close() throws Exception {
        Gui.edt(() -> Gui.hide(window));
        TimeZone.setDefault(zone);
    }

    /** Selects the tree node reached through the given labels below the root. */
    private void pick(String... labels) throws Exception {
        JTree tree = Gui.find(window.getContentPane(), "jTree1");
        Gui.edt(() -> {
            TreeModel model = tree.getModel();
            TreePath path = new TreePath(model.getRoot());
            for (String label : labels) {
                // Gui.child returns null for an unknown label, and pathByAddingChild throws
                // NullPointerException on a null child.
                path = path.pathByAddingChild(Gui.child(model, path.getLastPathComponent(), label));
            }
            tree.setSelectionPath(path);
            return null;
        });
    }

    /** The question pane loads its pages in the background; waits until it shows this one. */
    private boolean shows(String page) throws Exception {
        // getPage is null before any page has been set, so it is checked first.
        return Gui.waitFor(5, () -> questions.getPage() != null && questions.getPage().getPath().endsWith(page));
    }

    @org.junit.Test
    public void openAnswerRightAndWrongThenEndShowsResult() throws Exception {
        assertTrue(shows("/HOME.html"));
        pick("Maths");
        // Selecting a folder alone must not change the page, so the path is read once with no
        // wait.
        assertTrue(Gui.edt(() -> questions.getPage().getPath()).endsWith("/HOME.html"));

        pick("Maths", "Set1");
        assertTrue(shows("/TestPapers/Questions/Maths/Set1.txt"));
        assertEquals("", Gui.edt(() -> answers.getText()));

        Gui.type(answers, "4\n5\n");
        // The first line, 4, matches key entry 1 and is marked Correct. The second line, 5,
        // differs from entry 2, which is 7, so it is marked Wrong with two trailing spaces; every
        // line ends in \r\n.
        assertEquals("4\r\nAnswer: Correct\r\n5\r\nAnswer: Wrong  \r\n", Gui.edt(() -> answers.getText()));
        Gui.type(answers, "x");
        // Typing x ends the test, which switches the question pane to the explanation for the same
        // paper.
        assertTrue(shows("/TestPapers/Explanations/Maths/Set1.txt"));
        // The result 1/2 means one correct answer out of the two key entries.
        assertTrue(Gui.edt(() -> answers.getText()).endsWith("Answer: Wrong  \r\nResult: 1/2"));
        assertFalse(answers.isEnabled());
    }

    @org.junit.Test
    public void eachLineIsScoredAgainstItsOwnKeyEntryAndEmptyLinesAreSkipped() throws Exception {
        pick("Maths", "Set1");
        // The leading Enter produces no line and no mark. After it, 7 is compared with entry 1,
        // which is 4 (Wrong), and 7 is then compared with entry 2, which is 7 (Correct).
        Gui.type(answers, "\n7\n7\nx");
        assertEquals("7\r\nAnswer: Wrong  \r\n7\r\nAnswer: Correct\r\nResult: 1/2", Gui.edt(() -> answers.getText()));
    }

    @org.junit.Test
    public void invalidEndTimeIsRefusedAndAfternoonTimeAsTheClockShowsItEndsTest() throws Exception {
        pick("Maths", "Set1");
        JTextField end = Gui.find(window.test, "jTextField1");
        JButton set = Gui.find(window.test, "jButton1");
        JLabel clock = Gui.find(window.test, "jLabel3");

        // The timer's lambda cannot assign a local variable, so the result goes into an array slot
        // instead.
        String[] shown = new String[1];
        // The message dialog keeps doClick from returning until the dialog is closed. This Swing
        // timer still fires on the event thread while the dialog is open; it records the
        // JOptionPane message and disposes the dialog.
        Timer closer = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    shown[0] = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage() + "";
                    w.dispose();
                }
            }
        });
        closer.start();
        Gui.edt(() -> {
            end.setText("24:00:00 PM");
            set.doClick();
            return null;
        });
        closer.stop();
        assertEquals("MSG: Enter valid Time Format", shown[0]);
        // A rejected time puts the placeholder back and leaves the field editable.
        assertEquals("HH:MM:SS AM/PM ", end.getText());
        assertTrue(end.isEnabled());

        // Because the zone was chosen so the hour is 13 to 22, the 12-hour clock shows 01 to 10
        // PM. For example, 14:05:09 is displayed as 02:05:09 PM.
        assertTrue(Gui.waitFor(3, () -> clock.getText().matches("(0[1-9]|10):\\d\\d:\\d\\d PM")));
        Gui.edt(() -> {
            // The clock's own text is copied in, so the end time is the current time exactly as it
            // is displayed.
            end.setText(clock.getText());
            set.doClick();
            return null;
        });
        assertFalse(end.isEnabled());
        assertFalse(set.isEnabled());
        // No answers were typed, so the score is 0 out of the two key entries.
        assertTrue(Gui.waitFor(3, () -> answers.getText().equals("Result: 0/2")));
        assertTrue(shows("/TestPapers/Explanations/Maths/Set1.txt"));
        // The field becomes editable again once the test has ended.
        assertTrue(end.isEnabled());
    }
}
