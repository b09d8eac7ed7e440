/*
 * Builds the main window: a header, a split pane with a tree of the files under
 * user.dir/TestPapers/Questions on the left and the Test panel on the right, and a footer label.
 * Colors, fonts, texts and the icon come from the "Settings.MockTest" bundle through MSGLabels.
 * The constructor must build the components before it fills the tree. Selecting a tree node turns
 * the node labels back into a file URL, which goes to Test.setTestPaper to load the paper and its
 * answer key.
 */
import java.awt.Color;
import java.awt.Toolkit;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * Frame with a tree of the test papers under user.dir/TestPapers/Questions on the left and a Test
 * panel on the right. Picking a node loads that paper into the panel.
 */
public class MockTest extends JFrame {

    /**
     * Bundle lookups happen while initComponents runs, so a missing key throws out of the
     * constructor and no frame is built.
     */
    MSGLabels ml = new MSGLabels("Settings.MockTest");
    /**
     * Built as a field initializer before the constructor body runs, so the Test panel already
     * exists when it is placed into the split pane.
     */
    Test test = new Test();
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JSplitPane jSplitPane1;
    private JTree jTree1;

    /**
     * Order matters: initComponents creates jSplitPane1 and jTree1, which the next two calls use,
     * and the tree has no model until setJTreeIndex runs.
     */
    public MockTest() { //Manipulates the properties of inner components in Jxt4MockTests    
        initComponents();
        jSplitPane1.setRightComponent(test);
        setJTreeIndex(jTree1);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jPanel3 = new JPanel();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jTree1 = new JTree();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();

        // Closing the frame ends the JVM, which also stops the clock timer that Test starts.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        //==============================================================================================================//
        setBackground(ml.getColor("Form.background"));                                         //                     //
        setForeground(ml.getColor("Form.foreground"));                                         //Set background Color//
        setName("Form");                                                                       //                     //
        setResizable(false);                                                                   //                     //
        //==============================================================================================================//

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setName("jPanel1");

        jLabel2.setText(ml.getString("jLabel2.text"));
        jLabel2.setName("jLabel2");

        // The bundle value is used as an image file name, so a relative name resolves against the
        // working directory.
        jLabel3.setIcon(ml.getIcon("jLabel3.icon"));
        jLabel3.setText(ml.getString("jLabel3.text"));
        jLabel3.setName("jLabel3");

        GroupLayout lay1 = new GroupLayout(jPanel1);
        jPanel1.setLayout(lay1);
        // The 810-pixel container gap after jLabel2 can stretch, and jLabel3 spans the full width
        // from the same leading edge.
        lay1.setHorizontalGroup(
                lay1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(lay1.createSequentialGroup()
                .addComponent(jLabel2)
                .addContainerGap(810, Short.MAX_VALUE))
                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        lay1.setVerticalGroup(
                lay1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel2)
                .addComponent(jLabel3));

        jPanel3.setBackground(ml.getColor("jPanel3.background"));
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setName("jPanel3");

        jSplitPane1.setBackground(ml.getColor("jSplitPane1.background"));
        // The tree side starts 150 pixels wide, and the one-touch arrows let the user collapse
        // either side.
        jSplitPane1.setDividerLocation(150);
        jSplitPane1.setDividerSize(9);
        jSplitPane1.setAutoscrolls(true);
        jSplitPane1.setName("jSplitPane1");
        jSplitPane1.setOneTouchExpandable(true);

        jScrollPane1.setName("jScrollPane1");

        jTree1.setBackground(ml.getColor("jTree1.background"));
        jTree1.setFont(ml.getFont("jTree1.font"));
        jTree1.setAutoscrolls(true);
        jTree1.setModel(null);        //the real tree model is set later by setJTreeIndex
        jTree1.setName("jTree1");
        jTree1.setVisibleRowCount(30);
        // Every selection change, including the selection being cleared, goes to
        // jTree1ValueChanged.
        jTree1.addTreeSelectionListener(new TreeSelectionListener() {

            public void valueChanged(TreeSelectionEvent evt) {
                jTree1ValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jTree1);

        jSplitPane1.setLeftComponent(jScrollPane1);

        GroupLayout lay2 = new GroupLayout(jPanel3);
        jPanel3.setLayout(lay2);
        // Minimum, preferred and maximum are all 805 by 533, so the split pane keeps a fixed size
        // while jPanel3 may grow around it.
        lay2.setHorizontalGroup(
                lay2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jSplitPane1, GroupLayout.PREFERRED_SIZE, 805, GroupLayout.PREFERRED_SIZE));
        lay2.setVerticalGroup(
                lay2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jSplitPane1, GroupLayout.PREFERRED_SIZE, 533, GroupLayout.PREFERRED_SIZE));

        jPanel4.setBackground(ml.getColor("jPanel4.background"));
        jPanel4.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jPanel4.setName("jPanel4");

        jLabel1.setFont(ml.getFont("jLabel1.font"));
        jLabel1.setText(ml.getString("jLabel1.text"));
        jLabel1.setName("jLabel1");

        GroupLayout lay3 = new GroupLayout(jPanel4);
        jPanel4.setLayout(lay3);
        // A fixed 254-pixel gap before jLabel1 and a stretchable gap of at least 251 after it
        // place the footer text near the middle.
        lay3.setHorizontalGroup(
                lay3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(lay3.createSequentialGroup()
                .addGap(254, 254, 254)
                .addComponent(jLabel1)
                .addContainerGap(251, Short.MAX_VALUE)));
        lay3.setVerticalGroup(
                lay3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 814, Short.MAX_VALUE));
        // Top to bottom: header, split-pane panel (the only one allowed to grow), footer.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        // pack sizes the frame to its preferred layout, and since the frame is not resizable that
        // size is kept.
        pack();
    }

    /**
     * The selection path prints as "[Test Papers Index, Java, Set1]". The text after the first ",
     * " and before "]" drops the root label, and ", " becomes a slash, giving "Java/Set1".
     * ".txt" is added back because setContentJTREE strips it from the node labels.
     */
    private void jTree1ValueChanged(TreeSelectionEvent evt) {
        if (jTree1.getSelectionPath() == null) { // a deselect leaves no path and no paper to load
            return;
        }
        // A TreePath prints as its node labels from the root, comma-separated inside brackets.
        String temp = jTree1.getSelectionPath() + "";
        // Selecting the root alone gives no comma, so indexOf returns -1, the substring starts at
        // 1 and the result is the root label itself; a folder node yields its folder path, to
        // which ".txt" is then appended.
        temp = temp.substring(temp.indexOf(",") + 2, temp.indexOf("]")).replaceAll(", ", "/");
        try {
            temp = Clear.trimPath("/TestPapers/Questions/" + temp);
            // setTestPaper derives the answer and explanation paths from the part of this URL
            // after "Questions/".
            test.setTestPaper(temp + ".txt");
        } catch (Exception e) {
            // A paper that fails to load is only logged; setTestPaper loads the answer key first,
            // so a failure there leaves the panel showing what it showed before.
            Logger.getLogger(MockTest.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    public static void main(String args[]) { //Calls the Tests from the MockTest class for individual Mock test   
        MockTest test = new MockTest();
        test.setTitle("Jxt4MockTestJ");
        // The icon name is relative, so it resolves against the working directory, the same base
        // the TestPapers folder is read from.
        test.setIconImage(Toolkit.getDefaultToolkit().getImage("Settings/J4J.png"));
        test.setVisible(true);
        test.setLocation(120, 50);
    }

    /**
     * Adds one child under tree for each entry of the directory path and recurses into
     * subdirectories with their full path, returning a model rooted at tree. path must name an
     * existing directory, and entries appear in listFiles order, which is not sorted.
     */
    private TreeModel setContentJTREE(DefaultMutableTreeNode tree, String path) {
        DefaultMutableTreeNode newTree;
        File[] files = new File(path).listFiles();

        for (int i = 0; i < files.length; i++) {
            path = files[i].getName();
            // Each visited name is printed to standard output.
            System.out.println("TREEPT: " + path);
            // A name containing ".txt" or ".TXT" loses everything from its last dot, so "Set1.txt"
            // shows as "Set1" and "a.b.txt" as "a.b"; any other name stays whole.
            if (path.lastIndexOf(".txt") == -1 && path.lastIndexOf(".TXT") == -1) {
                newTree = new DefaultMutableTreeNode(path);
            } else {
                newTree = new DefaultMutableTreeNode(path.substring(0, path.lastIndexOf(".")));
            }
            // Files and folders are both added, but only folders recurse, so their children nest
            // under the folder node.
            if (files[i].isDirectory()) {
                tree.add(newTree);
                setContentJTREE(newTree, files[i].getPath());
            } else {
                tree.add(newTree);
            }
        }
        // Each level builds a JTree only to take its model, whose root is tree; the model from the
        // outermost call is the one setJTreeIndex installs.
        return new JTree(tree).getModel();
    }

    /**
     * Installs the renderer and then the model built from the questions folder, both on jTree1.
     */
    private void setJTreeIndex(JTree j) {
        DefaultMutableTreeNode rt = new DefaultMutableTreeNode("Test Papers Index");
        DefaultTreeCellRenderer dtr = new DefaultTreeCellRenderer(); //this will enable us to change the colors of the tree nodes
        // Selected rows get a fixed RGB background, while unselected rows use the tree's own
        // bundle color so they blend into the tree.
        dtr.setBackgroundSelectionColor(new Color(153, 160, 186)); //while selecting
        dtr.setBackgroundNonSelectionColor(ml.getColor("jTree1.background"));    // for nodes that are not selected
        jTree1.setCellRenderer(dtr);
        // The folder comes from user.dir, the same base Clear.path uses, so the label path rebuilt
        // on selection points back into this folder.
        jTree1.setModel(setContentJTREE(rt, System.getProperty("user.dir") + "/TestPapers/Questions/"));
    }
}
