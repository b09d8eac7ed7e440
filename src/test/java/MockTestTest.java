/*
 * Builds and shows a fresh MockTest on the event thread before each test and disposes it
 * afterwards. Between those steps, components are looked up by name with Gui.find. One test
 * compares the header and footer texts with the Settings.MockTest bundle, expects an image in the
 * header, and waits for the home page and a ticking 12-hour clock. The other test walks the tree
 * model from its root down to the Maths folder and its single paper.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.After;
import org.junit.Before;

/**
 * The window as main builds it: header, footer, home page, clock, and the index of
 * TestPapers/Questions. Needs a display (Xvfb).
 */
public class MockTestTest {

    private MockTest window;

    @Before
    public void start() throws Exception {
        // The window is both constructed and shown inside a single edt call, and it is kept so
        // that close can dispose it.
        window = Gui.edt(() -> Gui.show(new MockTest()));
    }

    @After
    public void close() throws Exception {
        Gui.edt(() -> Gui.hide(window));
    }

    @org.junit.Test
    public void startShowsBundleTextsHomePageAndTickingClock() throws Exception {
        ResourceBundle texts = ResourceBundle.getBundle("Settings.MockTest");
        JLabel header = Gui.find(window.getContentPane(), "jLabel2");
        // The clock inside window.test is also named jLabel3, and find returns the first match it
        // meets depth-first. This test expects that first match to be the header image.
        JLabel headerImage = Gui.find(window.getContentPane(), "jLabel3");
        JPanel footerPanel = Gui.find(window.getContentPane(), "jPanel4");
        // The search is limited to jPanel4 so that it reaches the footer's jLabel1 rather than any
        // other component with that name.
        JLabel footer = Gui.find(footerPanel, "jLabel1");
        assertEquals(texts.getString("jLabel2.text"), header.getText());
        assertEquals(texts.getString("jLabel1.text"), footer.getText());
        assertTrue(headerImage.getIcon().getIconWidth() > 0);

        JEditorPane page = Gui.find(window.test, "jEditorPane1");
        // The page loads asynchronously, so the check polls for up to 5 s until both the URL ends
        // in HOME.html and the document is non-empty.
        assertTrue(Gui.waitFor(5, () -> page.getPage().getPath().endsWith("/HOME.html")
                && page.getDocument().getLength() > 0));

        JLabel clock = Gui.find(window.test, "jLabel3");
        // The label may be blank at first, so the test waits for the hh:mm:ss AM/PM form.
        assertTrue(Gui.waitFor(3, () -> clock.getText().matches("\\d\\d:\\d\\d:\\d\\d [AP]M")));
        String first = clock.getText();
        // A changed reading within 3 s shows that the clock keeps updating.
        assertTrue(Gui.waitFor(3, () -> !clock.getText().equals(first)));
    }

    @org.junit.Test
    public void indexListsSubjectFoldersAndPapersWithoutTxt() throws Exception {
        JTree tree = Gui.find(window.getContentPane(), "jTree1");
        TreeModel model = tree.getModel();
        Object root = model.getRoot();
        assertEquals("Test Papers Index", root.toString());
        Object subject = Gui.child(model, root, "Maths");
        assertFalse(model.isLeaf(subject));
        // Exactly one entry is expected, and it is a leaf labelled Set1 even though the paper file
        // is Set1.txt.
        assertEquals(1, model.getChildCount(subject));
        assertEquals("Set1", model.getChild(subject, 0).toString());
        assertTrue(model.isLeaf(model.getChild(subject, 0)));
    }
}
