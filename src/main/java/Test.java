/*
 * Runs one timed test in a panel: the upper pane shows a question page, the user types one answer
 * per line in the lower pane, and each Enter scores the newest line against the next entry of an
 * answer key. setTestPaper loads the key from the Answers folder into answers, then testEND shows
 * the questions and resets pos, ansd, result and the transcript bup, which the key handler then
 * advances. A one-second timer redraws the clock label and, when the clock matches the end time
 * typed in the text field, calls testEND to show the Explanations page with the transcript and
 * score. The score also appears when a key is typed after every key entry has been answered.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.Timer;

public class Test extends JPanel { //creates the test case for a file mentioned in MockTests class

    /**
     * time is the clock text; ansPT, expPT and hmePT are file URLs for the answer key, the
     * explanations page and the home page.
     */
    private String time = "", timer = "", ansPT = "", expPT = "", hmePT = "";
    /**
     * Holds one entry per expected answer line and is set only by getBackup, so scoring relies on
     * setTestPaper having run.
     */
    private String[] answers;
    //===================================================================//
    //      DECLARING AND CODING FOR CLOCK FUNCTIONS                     //
    //===================================================================//
    int index = -1;
    /**
     * hold is the answer line being scored, and bup is the transcript of scored lines and verdicts
     * that is written back into the answer pane.
     */
    private String hold = "", bup = ":"; //temporary String List for the question pane                
    /**
     * pos is where the next unscored line starts in the pane text once line breaks become ':',
     * temp is where that line ends, result counts correct answers, and ansd counts scored lines
     * and indexes answers.
     */
    private int pos = 0, temp = 0, result = 0, ansd = 0;
    /**
     * Never shown; it only loads the answer file so its text can be read.
     */
    private JEditorPane jep = new JEditorPane();
    /**
     * A missing key throws inside initComponents; the constructor catches and logs it, skipping
     * the clock and the home page.
     */
    MSGLabels tl = new MSGLabels("Settings.Test");
    //===================================================================//
    //      DECLARING AND CODING FOR QUESTION HANDLING FUNCTIONS         //
    //===================================================================// 
    private JButton jButton1;
    private JEditorPane jEditorPane1; //html pages for the exam questions
    private JEditorPane jEditorPane2; //answers typed in during the exam
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSplitPane jSplitPane1;
    private JTextField jTextField1;

    //===================================================================//
    public Test() {
        // initComponents must run first because the clock reads jTextField1 and jLabel3 and the
        // home page goes into jEditorPane1; any failure is logged and the constructor still
        // returns.
        try {
            initComponents();
            getClock();
            hmePT = Clear.trimPath("/HOME.html");
            jEditorPane1.setPage(hmePT);
        } catch (Exception exc) {
            Logger.getLogger(Test.class.getName()).log(Level.SEVERE, null, exc);
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jButton1 = new JButton();
        jTextField1 = new JTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jPanel2 = new JPanel();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jEditorPane1 = new JEditorPane();
        jScrollPane2 = new JScrollPane();
        jEditorPane2 = new JEditorPane();
        setBackground(tl.getColor("Form.background"));
        setName("Form");
        setPreferredSize(new Dimension(800, 500));
        jPanel1.setBackground(tl.getColor("jPanel1.background"));
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setName("jPanel1");

        jLabel1.setFont(tl.getFont("jLabel1.font"));
        jLabel1.setText(tl.getString("jLabel1.text"));
        jLabel1.setName("jLabel1");

        jButton1.setBackground(tl.getColor("jButton1.background"));
        jButton1.setFont(tl.getFont("jButton1.font"));
        jButton1.setForeground(tl.getColor("jButton1.foreground"));
        jButton1.setText(tl.getString("jButton1.text"));
        jButton1.setBorder(BorderFactory.createEtchedBorder());
        jButton1.setName("jButton1");
        // Forwards clicks to jButton1ActionPerformed.
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jTextField1.setFont(tl.getFont("jTextField1.font"));
        jTextField1.setForeground(tl.getColor("jTextField1.foreground"));
        jTextField1.setText(tl.getString("jTextField1.text"));
        jTextField1.setName("jTextField1");

        jLabel2.setFont(tl.getFont("jLabel2.font"));
        jLabel2.setText(tl.getString("jLabel2.text"));
        jLabel2.setName("jLabel2");

        jLabel3.setFont(tl.getFont("jLabel3.font"));
        jLabel3.setForeground(tl.getColor("jLabel3.foreground"));
        jLabel3.setText(tl.getString("jLabel3.text"));
        jLabel3.setName("jLabel3");

        GroupLayout lay1 = new GroupLayout(jPanel1);
        jPanel1.setLayout(lay1);
        // The 344-pixel gap can stretch, keeping the two labels at the left and the label, field
        // and button at the right.
        lay1.setHorizontalGroup(
                lay1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                lay1.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 344, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)));

        lay1.setVerticalGroup(
                lay1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(lay1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1)
                .addComponent(jLabel2)
                .addComponent(jLabel3)));

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setName("jPanel2");

        jSplitPane1.setDividerLocation(350);
        // Vertical split: the question page is on top, the answer pane below, and the divider sits
        // 350 pixels down; setRightComponent further on fills the bottom side.
        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setName("jSplitPane1");

        jScrollPane1.setName("jScrollPane1");

        jEditorPane1.setBackground(tl.getColor("jEditorPane1.background"));
        // Read-only, so only the answer pane accepts typing.
        jEditorPane1.setEditable(false);
        jEditorPane1.setName("jEditorPane1");
        jScrollPane1.setViewportView(jEditorPane1);

        jSplitPane1.setTopComponent(jScrollPane1);

        jScrollPane2.setName("jScrollPane2");

        jEditorPane2.setBackground(tl.getColor("jEditorPane2.background"));
        jEditorPane2.setFont(tl.getFont("jEditorPane2.font"));
        jEditorPane2.setForeground(tl.getColor("jEditorPane2.foreground"));
        jEditorPane2.setName("jEditorPane2");
        // Every key typed in the answer pane goes to jEditorPane2KeyTyped, which does the scoring.
        jEditorPane2.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent evt) {
                jEditorPane2KeyTyped(evt);
            }
        });
        jScrollPane2.setViewportView(jEditorPane2);

        jSplitPane1.setRightComponent(jScrollPane2);

        GroupLayout lay2 = new GroupLayout(jPanel2);
        jPanel2.setLayout(lay2);
        lay2.setHorizontalGroup(
                lay2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE));
        lay2.setVerticalGroup(
                lay2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 461, Short.MAX_VALUE));

        GroupLayout lay3 = new GroupLayout(this);
        setLayout(lay3);
        lay3.setHorizontalGroup(
                lay3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel2, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        lay3.setVerticalGroup(
                lay3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(lay3.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * isValid accepts "HH:MM:SS AM" or "HH:MM:SS PM" with an hour of 0–23 and minutes and seconds
     * of 0–59, so "02:30:00 PM" locks the field and button until testEND enables them again;
     * anything else shows a message and restores the placeholder.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        if (tl.isValid(jTextField1.getText())) {
            jButton1.setEnabled(false);
            jTextField1.setEnabled(false);
        } else {
            JOptionPane.showMessageDialog(null, "MSG: Enter valid Time Format");
            jTextField1.setText("HH:MM:SS AM/PM ");
        }
    }
    //=======================================================================

    private void jEditorPane2KeyTyped(KeyEvent evt) {
        // Once every key entry has been scored, the next key typed, whatever it is, ends the test
        // and shows the score.
        if (ansd >= answers.length) {
            testEND(false, expPT, true);
        } else if (evt.paramString().indexOf("keyChar=Enter") != -1) {
            hold = Clear.trimLine(jEditorPane2.getText());
            // If the pane shows "X", "Answer: Correct" and a newly typed "Y" on three lines, the
            // joined text is "X:Answer: Correct:Y:" and pos is 18, so temp is 19 and hold becomes
            // "Y".
            temp = hold.indexOf(":", pos);
            hold = hold.substring(pos, temp);
            // An empty line is not scored; the pane is just reset to the transcript.
            if (hold.length() > 0) {
                // The answer and its verdict end in "\r\n", which trimLine turns back into ':' on
                // the next Enter.
                bup += hold + "\r\n";
                // Correct means hold equals key entry ansd, the entry for this line's question.
                if (hold.equals(answers[ansd])) {
                    result++;
                    bup += "Answer: Correct\r\n";
                } else {
                    // Both verdicts are 15 characters, with "Wrong" padded by two spaces, so the
                    // fixed 17 added to pos (separator, verdict, separator) fits either: with temp
                    // at 19, the next line starts at 36.
                    bup += "Answer: Wrong  \r\n";
                }
                jEditorPane2.setText(bup);
                pos = temp + 17; //skips the line separator and the appended "Answer: ..." line
                ansd++;
            } else {
                // An Enter on an empty line only rewrites the transcript, which removes the blank
                // line so pos still points at where the next answer starts.
                jEditorPane2.setText(bup);
            }
        }
    }
    //=======================================================================

    public void setTestPaper(String testPath) throws IOException {
        // 10 is the length of "Questions/", so ".../Questions/Java/Set1.txt" maps to
        // "/TestPapers/Answers/Java/Set1.txt", and likewise for Explanations.
        ansPT = Clear.trimPath("/TestPapers/Answers/" + (testPath.substring(testPath.indexOf("Questions/") + 10)));
        // Derived the same way as ansPT, so the Answers and Explanations folders must mirror the
        // layout of Questions.
        expPT = Clear.trimPath("/TestPapers/Explanations/" + (testPath.substring(testPath.indexOf("Questions/") + 10)));
        // The key is loaded first; if that throws, testEND is skipped and the previous paper and
        // counters stay in place.
        getBackup(ansPT);
        // Shows the question page, clears and enables the answer pane, and resets every counter.
        testEND(false, testPath, false);
    }
    //=======================================================================

    public void getBackup(String path) throws IOException {
        // jep reads the file at path, and trimLine then joins its lines with ':'.
        jep.setPage(path);
        String temp = Clear.trimLine(jep.getText());
        // A key file "A\nB\n" becomes "A:B::" and splits to ["A","B"] because split drops trailing
        // empty strings, while a blank line inside, as in "A\n\nB", stays as an "" entry.
        jep.setText(temp + ":");
        answers = jep.getText().split(":");
    }
    //=======================================================================================//

    private void getClock() { //Set Clock to display the real time
//=================================================================================================================================================//           
        ActionListener action = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                time = Calendar.getInstance().getTime() + "";
                // Date.toString holds the time as HH:mm:ss, so "... 14:07:09 ..." gives
                // "14:07:09". " AM" or " PM" is added and the hour made 12-hour (12 for noon and
                // midnight), so "14:07:09" shows as "02:07:09 PM", the form an end time is typed in.
                time = time.substring(time.indexOf(":") - 2, time.lastIndexOf(":") + 3);
                if (Integer.parseInt(time.substring(0, 2)) >= 12) {
                    time += " PM";
                } else {
                    time += " AM";
                }
                // Hour "00" gives (0+11)%12+1 = 12, and "13" gives 24%12+1 = 1, formatted as "01".
                time = String.format("%02d", (Integer.parseInt(time.substring(0, 2)) + 11) % 12 + 1) + time.substring(2);
                // The field is compared, ignoring case, with the label before the label is
                // updated, so the test ends on the tick after the end time was shown; testEND then
                // restores the placeholder, so the match does not repeat.
                if (jTextField1.getText().equalsIgnoreCase(jLabel3.getText())) {
                    testEND(false, expPT, true);
                }
                jLabel3.setText(time);
            }
        };
        // The timer fires every 1000 ms on the event thread and is never stopped.
        new Timer(1000, action).start();
    }
//================================================================================================================================================//  

    private void testEND(boolean first, String testPath, boolean showResults) { //stops the test    
        // first picks the home page over testPath, and every call in this class passes false.
        // showResults false readies a new test, while true freezes the pane with the score. If
        // setPage throws, the resets below are skipped and the error is logged.
        try {
            jEditorPane1.setContentType("text/html");
            jEditorPane1.setFont(new Font("Cambria", Font.BOLD, 14));
            if (first) {
                jEditorPane1.setPage(hmePT);
            } else {
                jEditorPane1.setPage(testPath);
            }
            if (!showResults) {
                jEditorPane2.setEnabled(true);
                jEditorPane2.setContentType("text/text");
                jEditorPane2.setText(null);
            } else {
                // For example, three correct lines against a five-entry key append "Result: 3/5";
                // the divisor counts key entries, not answered lines.
                jEditorPane2.setText(bup + "Result: " + result + "/" + answers.length);
                jEditorPane2.setEnabled(false);
            }
            // Counters are reset after the score is drawn, so the shown result stays while the
            // next paper starts from zero.
            hold = "";
            pos = temp = result = ansd = 0;
            bup = "";
            // Re-enables the end-time controls that jButton1ActionPerformed locked and restores
            // the placeholder, which never equals the clock text.
            jButton1.setEnabled(true);
            jTextField1.setEnabled(true);
            jTextField1.setText("HH:MM:SS AM/PM ");
        } catch (Exception exc) {
            Logger.getLogger(Test.class.getName()).log(Level.SEVERE, null, exc);
        }
    }
}
