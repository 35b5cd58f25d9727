/*
 * Builds a Swing panel for editing a profile's schedule: the repeat mode (once, daily, weekly or
 * monthly) and its details on the left, the start time and start and end dates on the right, and
 * notification and reminder options below the repeat area. Private int fields mirror the controls
 * and are written into the attached Profile's SchedProfileInfo mainly when setAllParameters runs.
 * The hour, minute, second and reminder combos also write their value into that object whenever
 * their selection changes, including when code sets it. refreshCalendarData goes the other way and
 * loads a stored schedule into the controls. Each section has a method taking a boolean: false
 * resets that section to defaults, and true reads its controls and stores them in the profile.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs;

import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.model.acprofile.SchedProfileInfo;
import com.quasaria.prod.mseries.Calendar.MDefaultPullDownConstraints;
import com.quasaria.prod.mseries.ui.MChangeEvent;
import com.quasaria.prod.mseries.ui.MChangeListener;
import com.quasaria.prod.mseries.ui.MDateEntryField;
import com.quasaria.prod.mseries.ui.MSimpleDateFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The profile passed to the constructor is held in curProfile and is also reached through
 * getPresentProfile; the code below uses both forms for the same object. The four repeat radio
 * buttons and the two daily sub-mode radio buttons belong to no ButtonGroup, so every method that
 * changes the mode or sub-mode sets each of those buttons' selection by hand to keep only one
 * chosen.
 */
public class SchedProfileDetailsPanel extends JPanel {

  private JPanel schedDetailsContainer = new JPanel();
  private BorderLayout schedDetailsContainerBorderLayout = new BorderLayout();
  /**
   * The split pane holds calendarPanel (repeat mode, details and message options) on the left and
   * schedulePanel (start time and dates) on the right; both halves are filled in initGUI.
   */
  private JSplitPane schedDetailsSplitPane = new JSplitPane();
  private JPanel calendarPanel = new JPanel();
  private GridBagLayout calendarPanelGridBagLayout = new GridBagLayout();
  private JPanel schedulePanel = new JPanel();
  private GridBagLayout schedulePanelGridBagLayout = new GridBagLayout();
  private Border schedPanelBorder;

  private JLabel startTimeLabel = new JLabel();
  private JLabel hhLabel = new JLabel();
  private JLabel mmLabel = new JLabel();
  private JLabel ssLabel = new JLabel();
  private JLabel startDateLabel = new JLabel();
  private JLabel endDate = new JLabel();
  /**
   * The combo boxes are built in initGUI because they need their item arrays; they stay null until
   * initGUI runs, so nothing may select items in them before that.
   */
  private JComboBox hourComboBox = null;
  private JComboBox minuteComboBox = null;
  private JComboBox secComboBox = null;
  /**
   * Holds the reminder lead time in minutes before start, shown as the two-digit strings 00 to 59
   * from the same array as the minute combo.
   */
  private JComboBox reminComboBox = null;

  private JPanel emptyPanel1 = new JPanel();
  private JPanel emptyPanel3 = new JPanel();
  private JPanel emptyPanel5 = new JPanel();
  private JPanel emptyPanel6 = new JPanel();

  /**
   * Recurrence codes kept in miRecurrence and written to SchedProfileInfo with setRecurrence;
   * refreshCalendarData branches on them and shows any other stored value as daily.
   */
  static final int SCHED_ACTION_DAILY = 1;
  static final int SCHED_ACTION_WEEKLY = 2;
  static final int SCHED_ACTION_MONTHLY = 3;
  static final int SCHED_ACTION_NONE = 4;

  /**
   * Start and end date fields; initGUI gives both a yyyy-MM-dd formatter and the one shared
   * dateConstraint object.
   */
  private MDateEntryField dateField = new MDateEntryField(10);
  private MDateEntryField endByField = new MDateEntryField(10);
  private MDefaultPullDownConstraints dateConstraint = new MDefaultPullDownConstraints();

  /**
   * repeatPanel holds the mode buttons in column 0 and, in cell (1,1), whichever of nonePanel,
   * dailyPanel, weeklyPanel or monthlyPanel is currently visible.
   */
  private JPanel repeatPanel = new JPanel();
  private JPanel buttonPanelForRepeat = new JPanel();
  private JPanel dailyPanel = new JPanel();
  private JPanel weeklyPanel = new JPanel();
  private JPanel monthlyPanel = new JPanel();
  private JPanel mesPanel = new JPanel();
  private JRadioButton noneButton = new JRadioButton();
  private JRadioButton dailyButton = new JRadioButton();
  private JRadioButton weeklyButton = new JRadioButton();
  private JRadioButton monthlyButton = new JRadioButton();
  private JRadioButton yearlyButton = new JRadioButton();
  private JPanel nonePanel = new JPanel();
  private JLabel emptyLabel = new JLabel();
  /**
   * Daily mode offers two choices: every N days, with N typed into everySpecDayField, or every
   * day; the matching code goes into miDayOrWeekday.
   */
  private JRadioButton everySpecDayButton = new JRadioButton();
  private JTextField everySpecDayField = new JTextField();
  private JLabel everySpecDayLabel = new JLabel();
  private JRadioButton everyDayButton = new JRadioButton();
  private JLabel weekEveryLabel = new JLabel();
  private JLabel weekDaysLabel = new JLabel();
  private JTextField everyWeekField = new JTextField();
  /**
   * sunCheckBox to satCheckBox stand for Sunday to Saturday in that order, matching the
   * Calendar.DAY_OF_WEEK values 1 to 7 that selectNowDay uses.
   */
  private JCheckBox sunCheckBox = new JCheckBox();
  private JCheckBox monCheckBox = new JCheckBox();
  private JCheckBox tueCheckBox = new JCheckBox();
  private JCheckBox wedCheckBox = new JCheckBox();
  private JCheckBox thuCheckBox = new JCheckBox();
  private JCheckBox friCheckBox = new JCheckBox();
  private JCheckBox satCheckBox = new JCheckBox();
  /**
   * Month check boxes for monthly mode; a checked month is stored as miSelected and an unchecked
   * one as 0.
   */
  private JCheckBox janCheckBox = new JCheckBox();
  private JCheckBox febCheckBox = new JCheckBox();
  private JCheckBox marCheckBox = new JCheckBox();
  private JCheckBox aprCheckBox = new JCheckBox();
  private JCheckBox mayCheckBox = new JCheckBox();
  private JCheckBox junCheckBox = new JCheckBox();
  private JCheckBox julCheckBox = new JCheckBox();
  private JCheckBox augCheckBox = new JCheckBox();
  private JCheckBox sepCheckBox = new JCheckBox();
  private JCheckBox octCheckBox = new JCheckBox();
  private JCheckBox novCheckBox = new JCheckBox();
  private JCheckBox decCheckBox = new JCheckBox();
  /**
   * Day of month for monthly mode; its items are Integer objects 1 to 31, so monthlyPanel casts
   * the selection back to Integer and refreshMonthlyPanel selects with an Integer.
   */
  private JComboBox monDayNumber = null;
  private JLabel monEveryLabel = new JLabel();
  private JLabel monDaysLabel = new JLabel();

  private JLabel notifyLabel = new JLabel();
  private JLabel reminLabel1 = new JLabel();
  private JLabel reminLabel2 = new JLabel();
  /**
   * notifyCheckBox requests a message when the scheduled event completes, and reminCheckBox a
   * message reminComboBox minutes before it starts.
   */
  private JCheckBox notifyCheckBox = new JCheckBox();
  private JCheckBox reminCheckBox = new JCheckBox();
  private Border border3;
  private TitledBorder calendarBorder;
  /**
   * gridBagLayout1 is one layout object shared by repeatPanel and five other panels;
   * gridBagLayout2 is used only by mesPanel.
   */
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * miRecurrence holds a SCHED_ACTION code, miEveryDay the N of every N days, and miDayOrWeekday a
   * SCHED_DAILY code, or 0 after dailyPanel(false).
   */
  private int miRecurrence = SCHED_ACTION_DAILY;
  private int miEveryDay = 1;
  private int miDayOrWeekday = 0;
  /**
   * Daily sub-mode codes stored through setDayOrWeekday: 5 means every N days and 6 means every
   * day; refreshDailyPanel shows any value other than 5 as every day.
   */
  static final int SCHED_DAILY_EVERYSPECDAY = 5;
  static final int SCHED_DAILY_EVERYDAY = 6;
  /**
   * Number of weeks between weekly runs; weeklyPanel(true) turns a blank or zero entry into 1.
   */
  private int miNumWeeksRecurrence = 1;
  /**
   * Day-of-week flags for weekly mode: miSelected when the day's box is checked, 0 otherwise.
   */
  private int miSunday = 0;
  private int miMonday = 0;
  private int miTuesday = 0;
  private int miWednesday = 0;
  private int miThursday = 0;
  private int miFriday = 0;
  private int miSaturday = 0;
  /**
   * Value written for every checked day, month and message flag; nothing reassigns it, so a
   * checked flag is always stored as 1.
   */
  private int miSelected = 1;
  /**
   * Day of month for monthly mode; monthlyPanel(false) sets it to 1 during construction, and
   * monthlyPanel(true) replaces it with the combo's selection.
   */
  private int miMonDaysNumber = 0;
  private int miJan = 0;
  private int miFeb = 0;
  private int miMar = 0;
  private int miApr = 0;
  private int miMay = 0;
  private int miJun = 0;
  private int miJul = 0;
  private int miAug = 0;
  private int miSep = 0;
  private int miOct = 0;
  private int miNov = 0;
  private int miDec = 0;
  /**
   * Notification and reminder flags (miSelected or 0) and the reminder lead time in minutes used
   * by messagePanel.
   */
  private int miNotify = 0;
  private int miMinNumber = 1;
  private int miReminder = 0;
  /**
   * Profile whose SchedProfileInfo this panel reads and writes; set only by the constructor and
   * cleared by destroy.
   */
  private Profile curProfile = null;


  /** required constructor */
  public SchedProfileDetailsPanel(Profile profile)
  {
    // The layout given to super is replaced in initGUI by another BorderLayout, so both calls have
    // the same effect.
    super(new BorderLayout() );
    curProfile = profile;
    // initGUI must run first because defineScheduleParameters selects items in combos and buttons
    // that initGUI creates. Construction also completes with a null profile, since the reset paths
    // and the combo listeners check for null before touching the profile.
    initGUI();
    defineScheduleParameters();
  }

  /**
   * Creates and lays out every control and wires each listener; it reads no profile data, so the
   * controls hold only their initial values until defineScheduleParameters or refreshCalendarData
   * fills them.
   */
  private void initGUI()
  {
    this.setLayout(new BorderLayout());
    // ininitialize the scheduleGUI
    schedPanelBorder = new TitledBorder(new EtchedBorder
                                     (EtchedBorder.RAISED, Color.white, new Color(134, 134, 134)), "Schedule");
    border3 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(134, 134, 134));
    calendarBorder = new TitledBorder(border3, "Calendar");
    emptyPanel1.setPreferredSize(new Dimension(10, 10));

    // emptyPanel3 is placed in row 6 of schedulePanel as a gap between the time rows and the date
    // rows.
    emptyPanel3.setPreferredSize(new Dimension(20, 20));
    emptyPanel5.setPreferredSize(new Dimension(20, 20));
    emptyPanel6.setPreferredSize(new Dimension(20, 20));

    //combos
    Object [] allHours = {
                         new String("00"),
                         new String("01"),
                         new String("02"),
                         new String("03"),
                         new String("04"),
                         new String("05"),
                         new String("06"),
                         new String("07"),
                         new String("08"),
                         new String("09"),
                         new String("10"),
                         new String("11"),
                         new String("12"),
                         new String("13"),
                         new String("14"),
                         new String("15"),
                         new String("16"),
                         new String("17"),
                         new String("18"),
                         new String("19"),
                         new String("20"),
                         new String("21"),
                         new String("22"),
                         new String("23")};

    // The hour items are two-digit strings 00 to 23, the same form getStringFromInt produces, so
    // setSelectedItem with a formatted hour such as "07" finds an equal entry.
    hourComboBox = new JComboBox(allHours);
    hourComboBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        hourComboBox_actionPerformed(e);
      }
    }

    );

    // This one 00 to 59 array feeds the minute, reminder and second combos below.
    Object [] allMinuts = {
                          new String("00"),
                          new String("01"),
                          new String("02"),
                          new String("03"),
                          new String("04"),
                          new String("05"),
                          new String("06"),
                          new String("07"),
                          new String("08"),
                          new String("09"),
                          new String("10"),
                          new String("11"),
                          new String("12"),
                          new String("13"),
                          new String("14"),
                          new String("15"),
                          new String("16"),
                          new String("17"),
                          new String("18"),
                          new String("19"),
                          new String("20"),
                          new String("21"),
                          new String("22"),
                          new String("23"),
                          new String("24"),
                          new String("25"),
                          new String("26"),
                          new String("27"),
                          new String("28"),
                          new String("29"),
                          new String("30"),
                          new String("31"),
                          new String("32"),
                          new String("33"),
                          new String("34"),
                          new String("35"),
                          new String("36"),
                          new String("37"),
                          new String("38"),
                          new String("39"),
                          new String("40"),
                          new String("41"),
                          new String("42"),
                          new String("43"),
                          new String("44"),
                          new String("45"),
                          new String("46"),
                          new String("47"),
                          new String("48"),
                          new String("49"),
                          new String("50"),
                          new String("51"),
                          new String("52"),
                          new String("53"),
                          new String("54"),
                          new String("55"),
                          new String("56"),
                          new String("57"),
                          new String("58"),
                          new String("59")
                          };

    minuteComboBox = new JComboBox(allMinuts);
    minuteComboBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        minuteComboBox_actionPerformed(e);
      }
    }

    );

    reminComboBox = new JComboBox(allMinuts);
    reminComboBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        reminComboBox_actionPerformed(e);
      }
    }

    );

    // The seconds combo reuses the minute array, since both range over 0 to 59.
    secComboBox = new JComboBox(allMinuts);
    secComboBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        secComboBox_actionPerformed(e);
      }
    }

    );

    //labels
    startTimeLabel.setText("Start Time: ");
    hhLabel.setText("hh ");
    mmLabel.setText("mm ");
    ssLabel.setText("sec ");
    startDateLabel.setText("Start Date:");
    endDate.setText("End Date: ");
    notifyLabel.setText("Provide notification message upon completion of scheduled event");
    reminLabel1.setText("Provide reminder notification message ");
    reminLabel2.setText(" min. before start");

    //reminder panel
    reminComboBox.setPreferredSize(new Dimension(35, 21));
    notifyCheckBox.setPreferredSize(new Dimension(22, 22));
    reminCheckBox.setPreferredSize(new Dimension(22, 22));
    //end repeatPanel
    repeatPanel.setAlignmentX( (float) 1.0);
    repeatPanel.setAlignmentY( (float)0.0);
    repeatPanel.setLayout(gridBagLayout1);
    //end buttonPanelForRepeat
    buttonPanelForRepeat.setAlignmentX( (float) 1.0);
    buttonPanelForRepeat.setAlignmentY( (float)0.0);
    buttonPanelForRepeat.setPreferredSize(new Dimension(65, 110));
    buttonPanelForRepeat.setLayout(gridBagLayout1);
    //end nonePanel
    nonePanel.setAlignmentX( (float) 1.0);
    nonePanel.setAlignmentY( (float)0.0);
    nonePanel.setLayout(gridBagLayout1);
    //none panel
    emptyLabel.setPreferredSize(new Dimension(300, 17));
    emptyLabel.setText("");
    //end weeklyPanel
    weeklyPanel.setAlignmentX( (float) 1.0);
    weeklyPanel.setAlignmentY( (float)0.0);
    weeklyPanel.setLayout(gridBagLayout1);
    //end dailyPanel
    dailyPanel.setAlignmentX( (float) 1.0);
    dailyPanel.setAlignmentY( (float)0.0);
    dailyPanel.setLayout(gridBagLayout1);
    //end monthlyPanel
    monthlyPanel.setAlignmentX( (float) 1.0);
    monthlyPanel.setAlignmentY( (float)0.0);
    monthlyPanel.setLayout(gridBagLayout1);
    //mesPanel
    mesPanel.setToolTipText("");
    mesPanel.setLayout(gridBagLayout2);

    //buttonPanelForRepeat
    noneButton.setAlignmentX( (float) 0.5);
    noneButton.setMinimumSize(new Dimension(64, 25));
    // The Once button stands for SCHED_ACTION_NONE.
    noneButton.setText("Once");

    dailyButton.setAlignmentX( (float) 0.5);
    dailyButton.setMinimumSize(new Dimension(64, 25));
    dailyButton.setText("Daily");

    weeklyButton.setAlignmentX( (float) 0.5);
    weeklyButton.setText("Weekly");

    monthlyButton.setAlignmentX( (float) 0.5);
    monthlyButton.setMinimumSize(new Dimension(64, 25));
    monthlyButton.setText("Monthly");

    weekEveryLabel.setText("Repeat every ");

    sunCheckBox.setMinimumSize(new Dimension(70, 25));
    sunCheckBox.setText("Sunday");

    monCheckBox.setMinimumSize(new Dimension(70, 25));
    monCheckBox.setText("Monday");

    tueCheckBox.setMaximumSize(new Dimension(70, 25));
    tueCheckBox.setMinimumSize(new Dimension(70, 25));
    tueCheckBox.setPreferredSize(new Dimension(70, 25));
    tueCheckBox.setText("Tuesday");

    wedCheckBox.setMaximumSize(new Dimension(88, 25));
    wedCheckBox.setMinimumSize(new Dimension(88, 25));
    wedCheckBox.setPreferredSize(new Dimension(88, 25));
    wedCheckBox.setMnemonic('0');
    wedCheckBox.setText("Wednesday");

    thuCheckBox.setMaximumSize(new Dimension(70, 25));
    thuCheckBox.setMinimumSize(new Dimension(70, 25));
    thuCheckBox.setPreferredSize(new Dimension(70, 25));
    thuCheckBox.setText("Thursday");

    friCheckBox.setMaximumSize(new Dimension(70, 25));
    friCheckBox.setMinimumSize(new Dimension(70, 25));
    friCheckBox.setPreferredSize(new Dimension(70, 25));
    friCheckBox.setMnemonic('0');
    friCheckBox.setText("Friday ");

    satCheckBox.setMaximumSize(new Dimension(70, 25));
    satCheckBox.setMinimumSize(new Dimension(70, 25));
    satCheckBox.setPreferredSize(new Dimension(70, 25));
    satCheckBox.setText("Saturday");

    janCheckBox.setPreferredSize(new Dimension(70, 25));
    janCheckBox.setText("Jan");

    febCheckBox.setPreferredSize(new Dimension(70, 25));
    febCheckBox.setText("Feb");

    marCheckBox.setPreferredSize(new Dimension(70, 25));
    marCheckBox.setText("Mar");

    aprCheckBox.setPreferredSize(new Dimension(70, 25));
    aprCheckBox.setText("Apr");

    mayCheckBox.setPreferredSize(new Dimension(70, 25));
    mayCheckBox.setText("May");

    junCheckBox.setPreferredSize(new Dimension(70, 25));
    junCheckBox.setText("Jun");

    julCheckBox.setMaximumSize(new Dimension(70, 25));
    julCheckBox.setMinimumSize(new Dimension(70, 25));
    julCheckBox.setPreferredSize(new Dimension(70, 25));
    julCheckBox.setText("Jul");

    augCheckBox.setMaximumSize(new Dimension(70, 25));
    augCheckBox.setMinimumSize(new Dimension(70, 25));
    augCheckBox.setPreferredSize(new Dimension(70, 25));
    augCheckBox.setText("Aug");

    sepCheckBox.setMaximumSize(new Dimension(70, 25));
    sepCheckBox.setMinimumSize(new Dimension(70, 25));
    sepCheckBox.setPreferredSize(new Dimension(70, 25));
    sepCheckBox.setText("Sep");

    novCheckBox.setMaximumSize(new Dimension(70, 25));
    novCheckBox.setMinimumSize(new Dimension(70, 25));
    novCheckBox.setPreferredSize(new Dimension(70, 25));
    novCheckBox.setText("Nov");

    decCheckBox.setMaximumSize(new Dimension(70, 25));
    decCheckBox.setMinimumSize(new Dimension(70, 25));
    decCheckBox.setPreferredSize(new Dimension(70, 25));
    decCheckBox.setText("Dec");

    octCheckBox.setMaximumSize(new Dimension(70, 25));
    octCheckBox.setMinimumSize(new Dimension(70, 25));
    octCheckBox.setPreferredSize(new Dimension(70, 25));
    octCheckBox.setText("Oct");

    Object [] allNumbersDay = {
                              new Integer(1),
                              new Integer(2),
                              new Integer(3),
                              new Integer(4),
                              new Integer(5),
                              new Integer(6),
                              new Integer(7),
                              new Integer(8),
                              new Integer(9),
                              new Integer(10),
                              new Integer(11),
                              new Integer(12),
                              new Integer(13),
                              new Integer(14),
                              new Integer(15),
                              new Integer(16),
                              new Integer(17),
                              new Integer(18),
                              new Integer(19),
                              new Integer(20),
                              new Integer(21),
                              new Integer(22),
                              new Integer(23),
                              new Integer(24),
                              new Integer(25),
                              new Integer(26),
                              new Integer(27),
                              new Integer(28),
                              new Integer(29),
                              new Integer(30),
                              new Integer(31)};
    // No listener is attached to monDayNumber, so its value reaches the profile only through
    // monthlyPanel(true).
    monDayNumber = new JComboBox(allNumbersDay);
    monDayNumber.setMaximumSize(new Dimension(21, 21));
    monDayNumber.setMinimumSize(new Dimension(20, 21));
    monDayNumber.setPreferredSize(new Dimension(20, 21));

    monEveryLabel.setMaximumSize(new Dimension(41, 20));
    monEveryLabel.setMinimumSize(new Dimension(41, 20));
    monEveryLabel.setPreferredSize(new Dimension(41, 20));
    monEveryLabel.setText("every");

    monDaysLabel.setText("day(s)");

    // Each mode button leads to a handler that swaps the visible detail panel and resets that
    // mode's defaults; each daily sub-mode button leads to a handler that switches the sub-mode
    // and resets N to 1.
    noneButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        noneButton_actionPerformed(e);
      }
    }

    );

    dailyButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dailyButton_actionPerformed(e);
      }
    }

    );

    weeklyButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        weeklyButton_actionPerformed(e);
      }
    }

    );

    monthlyButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        monthlyButton_actionPerformed(e);
      }
    }

    );

    everySpecDayButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        everySpecDayButton_actionPerformed(e);
      }
    }

    );

    everyDayButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        everyDayButton_actionPerformed(e);
      }
    }

    );

    everySpecDayButton.setText("Every");
    everySpecDayButton.setMaximumSize(new Dimension(64, 25));
    everySpecDayButton.setMinimumSize(new Dimension(64, 25));
    everySpecDayButton.setPreferredSize(new Dimension(100, 25));
    everySpecDayButton.setSelected(false);

    everySpecDayField.setMaximumSize(new Dimension(20, 21));
    everySpecDayField.setMinimumSize(new Dimension(20, 21));
    everySpecDayField.setPreferredSize(new Dimension(20, 21));
    // The single-space text is replaced by 1 when defineDailyPanel runs from the constructor;
    // dailyPanel(true) trims the text and treats a blank field as 1.
    everySpecDayField.setText(" ");

    everyWeekField.setMaximumSize(new Dimension(20, 21));
    everyWeekField.setMinimumSize(new Dimension(20, 21));
    everyWeekField.setPreferredSize(new Dimension(20, 21));
    // Likewise replaced by 1 in weeklyPanel(false); weeklyPanel(true) trims the text and treats
    // blank as 1.
    everyWeekField.setText(" ");

    everySpecDayLabel.setText("day(s)");

    weekDaysLabel.setText("week(s) on:");

    everyDayButton.setText("Every day");
    everyDayButton.setMaximumSize(new Dimension(64, 25));
    everyDayButton.setMinimumSize(new Dimension(64, 25));
    everyDayButton.setPreferredSize(new Dimension(100, 25));
    everyDayButton.setSelected(false);

    java.util.Calendar curDate = java.util.Calendar.getInstance();
    // add one year to current date
    curDate.add(java.util.Calendar.DATE, 365);

    dateField.setPreferredSize(new Dimension(60, 21));
    dateField.setMinimumSize(new Dimension(60, 21));
    // Dates are shown as yyyy-MM-dd; schedPanel reads the field text back with the castor Date
    // parser.
    dateField.setDateFormatter(new MSimpleDateFormat("yyyy-MM-dd"));
    dateConstraint.firstDay = 7;
    dateConstraint.changerStyle = 3;
    // The same dateConstraint object is also handed to endByField below.
    dateField.setConstraints(dateConstraint);
    dateField.setToolTipText("Click the arrow to display a selection calendar");

    // The start-date listener leads to dateField_valueChanged, whose body is empty, so an edited
    // start date reaches the profile only when schedPanel(true) runs.
    dateField.addMChangeListener(new MChangeListener()
    {
      public void valueChanged(MChangeEvent e)
      {
        dateField_valueChanged(e);
      }
    }

    );

    endByField.setMinimumSize(new Dimension(80, 21));
    endByField.setPreferredSize(new Dimension(60, 21));
    endByField.setDateFormatter(new MSimpleDateFormat("yyyy-MM-dd"));
    dateConstraint.changerStyle = 3;
    endByField.setConstraints(dateConstraint);
    endByField.setToolTipText("Click the arrow to display a selection calendar");

    // The end-date listener's body is empty as well; endByField's value is stored only by
    // schedPanel(true).
    endByField.addMChangeListener(new MChangeListener()
    {
      public void valueChanged(MChangeEvent e)
      {
      }
    }

    );

    // Panel tree: this panel, then schedDetailsContainer, then the split pane with calendarPanel
    // on the left and schedulePanel on the right.
    this.add(schedDetailsContainer);
    schedDetailsContainer.setLayout(schedDetailsContainerBorderLayout);
    schedDetailsSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    // A resize weight of 0.5 splits any extra width evenly between the two halves.
    schedDetailsSplitPane.setResizeWeight(.5);
    schedDetailsSplitPane.add(calendarPanel, JSplitPane.LEFT);
    schedDetailsSplitPane.add(schedulePanel, JSplitPane.RIGHT);
    schedDetailsContainer.add(schedDetailsSplitPane, BorderLayout.CENTER);
    calendarPanel.setLayout(calendarPanelGridBagLayout);
    calendarPanel.setBorder(calendarBorder);

    // Rows 0 to 3 of buttonPanelForRepeat are Once, Daily, Weekly and Monthly; noneButton is added
    // last but placed in row 0.
    buttonPanelForRepeat.add(dailyButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    buttonPanelForRepeat.add(weeklyButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    buttonPanelForRepeat.add(monthlyButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    buttonPanelForRepeat.add(noneButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    nonePanel.add(emptyLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 26, 0, 0), 3, 2));
    // dailyPanel row 0 holds the every-day button; row 1 holds the every-N-days button, its number
    // field and the day(s) label.
    dailyPanel.add(everySpecDayButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 26, 0, 0), 0, 0));
    dailyPanel.add(everySpecDayField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 20, 0));
    dailyPanel.add(everySpecDayLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 8, 2, 0), 19, 4));
    dailyPanel.add(everyDayButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 26, 0, 0), 3, 2));
    // weeklyPanel row 0 reads 'Repeat every [N] week(s) on:'; row 1 holds Sunday to Wednesday and
    // row 2 Thursday to Saturday.
    weeklyPanel.add(weekEveryLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 35, 10, 0), 0, 0));
    weeklyPanel.add(everyWeekField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 4, 13, 20), 20, 0));
    weeklyPanel.add(weekDaysLabel, new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 8, 10, 50), 19, 4));
    weeklyPanel.add(sunCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));
    weeklyPanel.add(monCheckBox, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    weeklyPanel.add(tueCheckBox, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    weeklyPanel.add(wedCheckBox, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    weeklyPanel.add(thuCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));
    weeklyPanel.add(friCheckBox, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    weeklyPanel.add(satCheckBox, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // Months fill a five-column grid, Jan to May, then Jun to Oct, then Nov and Dec; row 3 reads
    // 'every [day] day(s)'.
    monthlyPanel.add(janCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(febCheckBox, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(marCheckBox, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(aprCheckBox, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(mayCheckBox, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(junCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(julCheckBox, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(augCheckBox, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(sepCheckBox, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(octCheckBox, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(novCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(decCheckBox, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(monEveryLabel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    monthlyPanel.add(monDayNumber, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 10), 10, 0));
    monthlyPanel.add(monDaysLabel, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // Only dailyPanel is added to the detail cell (1,1) here; the other three detail panels are
    // added to that same cell when their mode button is pressed.
    repeatPanel.add(buttonPanelForRepeat, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.5
        ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 0, 0, 2), 3, 0));
    repeatPanel.add(dailyPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 0, 0), 3, 0));
    // start dont show
    weeklyPanel.setVisible(false);
    monthlyPanel.setVisible(false);
    dailyPanel.setVisible(true);
    nonePanel.setVisible(false);
    // end dont show
    calendarPanel.add(repeatPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 0, 0, 2), 3, 0));
    // mesPanel row 0 is the reminder line (check box, text, minutes combo, text) and row 1 the
    // completion notification line, whose text spans three columns.
    mesPanel.add(notifyCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    mesPanel.add(notifyLabel, new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    mesPanel.add(reminCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    mesPanel.add(reminLabel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    mesPanel.add(reminComboBox, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 0, 0), 10, 0));
    mesPanel.add(reminLabel2, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    calendarPanel.add(mesPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 0, 0, 2), 0, 0));

    schedulePanel.setLayout(schedulePanelGridBagLayout);
    schedulePanel.setBorder(schedPanelBorder);
    // schedulePanel rows: 0 the Start Time label, 3 to 5 the hour, minute and second combos, 6 a
    // spacer, 7 the start date and 8 the end date; rows 1 and 2 hold nothing.
    schedulePanel.add(startTimeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 1, 0), 0, 0));

    schedulePanel.add(hhLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 1, 0), 0, 0));
    schedulePanel.add(hourComboBox, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 1, 0), 16, 0));

    schedulePanel.add(mmLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 1, 1), 0, 0));
    schedulePanel.add(minuteComboBox, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 1, 0), 16, 0));

    schedulePanel.add(ssLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 1, 0), 0, 0));
    schedulePanel.add(secComboBox, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 1, 0), 16, 0));

    schedulePanel.add(emptyPanel3, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 1, 0), 20, 0));

    schedulePanel.add(startDateLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    schedulePanel.add(dateField, new GridBagConstraints(1, 7, 2, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 1, 0), 28, 0));
    schedulePanel.add(endDate, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    schedulePanel.add(endByField, new GridBagConstraints(1, 8, 2, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 1, 0), 28, 0));

  }

  /**
   * Puts every section into its reset state, then makes daily the active mode with every 1 day, so
   * a new panel starts as a daily schedule beginning today at the current clock time.
   */
  private void defineScheduleParameters()
  {
    schedPanel(false);
    nonePanel(false);
    dailyPanel(false);
    weeklyPanel(false);
    monthlyPanel(false);
    // defineDailyPanel must come after dailyPanel(false), which clears the Daily button; the
    // reverse order would leave no mode button selected.
    defineDailyPanel();
    messagePanel(false);
  }

  // calendar main panel
  private void schedPanel(boolean mbSelectButton)
  {
    // Reset mode: both dates become today and the time combos the current clock time. Selecting a
    // combo item fires its action listener, so an attached profile also receives that hour, minute
    // and second.
    if(!mbSelectButton)
    {
      Date _today = new Date();
      org.exolab.castor.types.Date today = new org.exolab.castor.types.Date(_today);
      dateField.setText(today.toString());
      dateField.setValue(today.toString());
      endByField.setText(today.toString());
      endByField.setValue(today.toString());
      hourComboBox.setSelectedItem( getStringFromInt(getCurrentHours()) );
      minuteComboBox.setSelectedItem( getStringFromInt(getCurrentMinutes()) );
      secComboBox.setSelectedItem( getStringFromInt(getCurrentSeconds()) );
      // Both dates are parsed back from the field text and stored. A parse failure is printed to
      // standard output and otherwise ignored; if the start date fails, the end date in the same
      // try is not attempted either.
      if(getPresentProfile()!= null)
      {
        try
        {
          getPresentProfile().getSchedProfileInfo().setStartDate(
                                  org.exolab.castor.types.Date.parseDate(dateField.getText()));
          getPresentProfile().getSchedProfileInfo().setEndByDate(
                                  org.exolab.castor.types.Date.parseDate(endByField.getText()));
        }catch(Exception ex)
        {
          System.out.println("1. ==>"+ex.toString());
        }
      }
    }else
    { // mode SELECT
      // Select mode copies start date, end date and time from the controls into the profile; every
      // step goes through getPresentProfile(), so a profile must be attached.
      try
      {
        getPresentProfile().getSchedProfileInfo().setStartDate(
                                  org.exolab.castor.types.Date.parseDate(dateField.getText()));
      }catch(Exception ex)
      {
        System.out.println("2. ==>"+ex.toString());
      }

      // An empty end date is filled with the start date, in both the field and the profile, so the
      // schedule ends on the day it starts.
      if(endByField.getText().equals("") )
      {
        endByField.setText(dateField.getText());
        endByField.setValue(dateField.getText());
        try
        {
          getPresentProfile().getSchedProfileInfo().setEndByDate(
                                    org.exolab.castor.types.Date.parseDate(dateField.getText()));
        }catch(Exception ex)
        {
          System.out.println("3. ==>"+ex.toString());
        }
      }else
      {
        try
        {
          getPresentProfile().getSchedProfileInfo().setEndByDate(
                        org.exolab.castor.types.Date.parseDate(endByField.getText())
                                );
        }catch(Exception ex)
        {
          System.out.println("4. ==>"+ex.toString());
        }
      }
      int _tmpHours = 0;
      int _tmpMinutes = 0;
      int _tmpSecond = 0;
      // Combo items are two-digit strings parsed as decimal, so "08" stores 8 and "59" stores 59.
      _tmpMinutes = Integer.valueOf(String.valueOf(minuteComboBox.getSelectedItem())).intValue();
      getPresentProfile().getSchedProfileInfo().setTimeM(_tmpMinutes);

      _tmpHours = Integer.valueOf(String.valueOf(hourComboBox.getSelectedItem())).intValue();
      getPresentProfile().getSchedProfileInfo().setTimeH(_tmpHours);

      _tmpSecond = Integer.valueOf(String.valueOf(secComboBox.getSelectedItem())).intValue();
      getPresentProfile().getSchedProfileInfo().setTimeS(_tmpSecond);
    }
  }

  /**
   * Loads time and dates from the given profile into the right-hand controls; the combo listeners
   * fired by these selections write the values into this panel's own profile, which may be a
   * different object from the argument.
   */
  private void refreshSchedPanel(Profile _calData)
  {
    // isEditOption is false and nothing changes it, so the test below depends only on whether the
    // stored time is 00:00:00.
    boolean isEditOption = false;
    Date _today = new Date();
    org.exolab.castor.types.Date today = new org.exolab.castor.types.Date(_today);
    if( (_calData.getSchedProfileInfo().getTimeH() == 0
        && _calData.getSchedProfileInfo().getTimeM() == 0
        && _calData.getSchedProfileInfo().getTimeS() == 0)
       && isEditOption == false)
    {
      // A stored time of 00:00:00 counts as unset, so the combos show the current clock time
      // instead, for example 14:05:09; an exact midnight start is therefore displayed as the time
      // of loading.
      hourComboBox.setSelectedItem( getStringFromInt(getCurrentHours()) );
      minuteComboBox.setSelectedItem( getStringFromInt(getCurrentMinutes()) );
      secComboBox.setSelectedItem( getStringFromInt(getCurrentSeconds()) );
    }else
    {
      hourComboBox.setSelectedItem( getStringFromInt(_calData.getSchedProfileInfo().getTimeH()) );
      minuteComboBox.setSelectedItem( getStringFromInt(_calData.getSchedProfileInfo().getTimeM()) );
      secComboBox.setSelectedItem( getStringFromInt(_calData.getSchedProfileInfo().getTimeS()) );
    }
    // String.valueOf of a null date gives "null", so this branch is taken when no start date is
    // stored, and today is shown instead.
    if(String.valueOf(_calData.getSchedProfileInfo().getStartDate()).equals("null"))
    {
      dateField.setText(today.toString());
      dateField.setValue(today.toString());
    }else
    {
      dateField.setValue(_calData.getSchedProfileInfo().getStartDate().toString());
    }
    // The same null test for the end date; a missing end date is shown as today.
    if(String.valueOf(_calData.getSchedProfileInfo().getEndByDate()).equals("null"))
    {
      endByField.setText(today.toString());
      endByField.setValue(today.toString());
    }else
    {
      endByField.setValue(_calData.getSchedProfileInfo().getEndByDate().toString());
    }
  }
  /**
   * listeners
   */
  public void hourComboBox_actionPerformed(ActionEvent e) {
    // Runs for user picks and for programmatic setSelectedItem calls alike, such as those in
    // schedPanel and refreshSchedPanel. The string item is parsed as decimal, so "09" stores hour
    // 9; without an attached profile nothing is stored.
    String strTimeH = String.valueOf(hourComboBox.getSelectedItem());
    if(getPresentProfile() != null)
    {
      getPresentProfile().getSchedProfileInfo().setTimeH(Integer.valueOf(strTimeH).intValue());
    }

    hourComboBox.setSelectedItem(strTimeH);
  }

  public void minuteComboBox_actionPerformed(ActionEvent e) {
    // Same as the hour handler for minutes 0 to 59, written with setTimeM.
    String strTimeM = String.valueOf(minuteComboBox.getSelectedItem());
    if(getPresentProfile() != null)
    {
      getPresentProfile().getSchedProfileInfo().setTimeM(Integer.valueOf(strTimeM).intValue());
    }

    minuteComboBox.setSelectedItem(strTimeM);
  }

  public void secComboBox_actionPerformed(ActionEvent e) {
    // Same as the hour handler for seconds 0 to 59, written with setTimeS.
    String strTimeS = String.valueOf(secComboBox.getSelectedItem());
    if(getPresentProfile() != null)
    {
      getPresentProfile().getSchedProfileInfo().setTimeS(Integer.valueOf(strTimeS).intValue());
    }

    secComboBox.setSelectedItem(strTimeS);
  }

  public void reminComboBox_actionPerformed(ActionEvent e) {
    // Stores the reminder lead time in minutes as timeRemin; messagePanel(true) later writes the
    // same field again from miMinNumber.
    String strTimeRemin = String.valueOf(reminComboBox.getSelectedItem());
    if(getPresentProfile() != null)
    {
      getPresentProfile().getSchedProfileInfo().setTimeRemin(Integer.valueOf(strTimeRemin).intValue());
    }

    reminComboBox.setSelectedItem(strTimeRemin);
  }

  private int getCurrentHours()
  {
    // HOUR_OF_DAY is the 24-hour value 0 to 23, which matches the hour combo's range.
    Calendar rightNow = Calendar.getInstance();
    return rightNow.get(Calendar.HOUR_OF_DAY);
  }

  private int getCurrentMinutes()
  {
    // MINUTE, and SECOND below, run from 0 to 59, within the minute and second combos' range.
    Calendar rightNow = Calendar.getInstance();
    return rightNow.get(Calendar.MINUTE);
  }

    private int getCurrentSeconds()
  {
    Calendar rightNow = Calendar.getInstance();
    return rightNow.get(Calendar.SECOND);
  }

  private int getCurrentDayOfWeek()
  {
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, the values selectNowDay switches on.
    Calendar rightNow = Calendar.getInstance();
    return rightNow.get(Calendar.DAY_OF_WEEK);
  }

  private int getCurrentMonthInt()
  {
    // Calendar.MONTH is zero-based, so one is added: March gives 2, returned as 3, matching the 1
    // to 12 cases in selectNowMonth.
    Calendar rightNow = Calendar.getInstance();
    int rightNowMonth = rightNow.get(Calendar.MONTH);
    return rightNowMonth+1;
  }

  private void checkEndDate(int kodRecurrence)
  {
    // Fills an empty end-date field with today, in the yyyy-MM-dd form that parseDate reads, for
    // every recurrence except Once; a field that already holds text is left alone.
    if(kodRecurrence != SCHED_ACTION_NONE && endByField.getText().equals("") )
    {
      String _date = new org.exolab.castor.types.Date(new Date()).toString();

      endByField.setText(_date);
      endByField.setValue(_date);
    }
  }
  private String getStringFromInt(int number)
  {
    // Pads to two digits to match the combo items: 0 gives "00", 7 gives "07" and 42 stays "42". A
    // number outside 0 to 59 gives a string not in any list, for example -3 gives "0-3";
    // setSelectedItem on these non-editable combos then keeps the current selection.
    if(number == 0)
      return "00";
     if(number < 10)
     {
      return "0"+String.valueOf(number);
     }

    return String.valueOf(number);
  }

  //======= ACTION SCHEDULING for NONE BUTTON
  public void noneButton_actionPerformed(ActionEvent e) {
    // The event is ignored; refreshNonePanel calls the no-argument form directly.
    noneButton_actionPerformed();
  }
  /**
   * Shows Once mode by placing nonePanel in the detail cell (1,1), hiding the others, and
   * selecting the Once button. Container.add first removes a component from its current parent, so
   * pressing the button again re-adds nonePanel rather than duplicating it; validate and repaint
   * are needed because the layout changed after the panel was shown.
   */
  public void noneButton_actionPerformed() {
    repeatPanel.add(nonePanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 0, 0), 3, 0));
    nonePanel.setVisible(true);
    dailyPanel.setVisible(false);
    weeklyPanel.setVisible(false);
    monthlyPanel.setVisible(false);
    defineNonePanel();
    this.validate();
    this.repaint();
  }

  private void defineNonePanel()
  {
    // Once mode never calls checkEndDate, so an empty end date is left empty here.
    noneButton.setSelected(true);
    dailyButton.setSelected(false);
    weeklyButton.setSelected(false);
    monthlyButton.setSelected(false);
    setRecurrence(SCHED_ACTION_NONE);
  }

  private void nonePanel(boolean mbSelectButton)
  {
    // false only clears the Once button; true selects it and stores SCHED_ACTION_NONE both in
    // miRecurrence and in the profile.
    if(!mbSelectButton)
    {
      noneButton.setSelected(false);
    }else
    { // mode Select
      noneButton.setSelected(true);
      setRecurrence(SCHED_ACTION_NONE);
      getPresentProfile().getSchedProfileInfo().setRecurrence(SCHED_ACTION_NONE);
    }
  }

  private void refreshNonePanel()
  {
    // Once mode has no stored details to load, so refreshing only switches the view and selects
    // the Once button.
    noneButton_actionPerformed();
  }
  //end none

  //======= ACTION SCHEDULING for DAILY BUTTON
  public void dailyButton_actionPerformed(ActionEvent e) {
    dailyButton_actionPerformed();
  }
  /**
   * Same steps as the Once handler for dailyPanel, but defineDailyPanel runs after the repaint and
   * resets the daily choice to every 1 day each time Daily is pressed.
   */
  private void dailyButton_actionPerformed() {
    repeatPanel.add(dailyPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 0, 0), 3, 0));
    dailyPanel.setVisible(true);
    weeklyPanel.setVisible(false);
    monthlyPanel.setVisible(false);
    nonePanel.setVisible(false);
    this.validate();
    this.repaint();
    defineDailyPanel();
  }

  /**
   * Sets the daily defaults: Daily selected, every N days chosen with N = 1, and an empty end date
   * filled in. It does not set miDayOrWeekday, which only the sub-mode handlers, dailyPanel and
   * refreshDailyPanel set.
   */
  private void defineDailyPanel()
  {
    dailyButton.setSelected(true);
    weeklyButton.setSelected(false);
    monthlyButton.setSelected(false);
    noneButton.setSelected(false);

    setRecurrence(SCHED_ACTION_DAILY);
    everySpecDayButton.setSelected(true);
    everyDayButton.setSelected(false);
    everySpecDayField.setText("1");
    everySpecDayField.setEditable(true);
    setEveryDay(1);
    checkEndDate(SCHED_ACTION_DAILY);
  }

  /**
   * Choosing every N days also reselects Daily, makes the number field editable again and resets N
   * to 1, so a previously typed number is replaced.
   */
  public void everySpecDayButton_actionPerformed(ActionEvent e)
  {
    dailyButton.setSelected(true);
    weeklyButton.setSelected(false);
    monthlyButton.setSelected(false);
    noneButton.setSelected(false);
    setSpecDaysOrEveryDay(SCHED_DAILY_EVERYSPECDAY);
    everySpecDayButton.setSelected(true);
    everySpecDayField.setEditable(true);
    everyDayButton.setSelected(false);
    setEveryDay(1);
    everySpecDayField.setText("1");
  }

  /**
   * Choosing every day locks the number field at 1; a later dailyPanel(true) stores every-day mode
   * with everyDay 1.
   */
  public void everyDayButton_actionPerformed(ActionEvent e)
  {
    dailyButton.setSelected(true);
    weeklyButton.setSelected(false);
    monthlyButton.setSelected(false);
    noneButton.setSelected(false);

    setSpecDaysOrEveryDay(SCHED_DAILY_EVERYDAY);
    everySpecDayButton.setSelected(false);
    setEveryDay(1);
    everySpecDayField.setText("1");
    everySpecDayField.setEditable(false);
    everyDayButton.setSelected(true);
  }

  private void dailyPanel(boolean mbSelectButton)
  {
    // false clears Daily and both sub-mode buttons and sets miEveryDay to 1 and miDayOrWeekday to
    // 0; it does not touch the profile.
    if(!mbSelectButton)
    {
      dailyButton.setSelected(false);
      everySpecDayButton.setSelected(false);
      everyDayButton.setSelected(false);
      setEveryDay(1);
      setSpecDaysOrEveryDay(0);
    }else
    { // mode select
      dailyButton.setSelected(true);
      setRecurrence(SCHED_ACTION_DAILY);
      // Only everyDayButton is tested, so when neither sub-mode button is chosen the every-N-days
      // mode is selected and stored.
      if(everyDayButton.isSelected())
      {
        everyDayButton.setSelected(true); // everyDay
        setSpecDaysOrEveryDay(SCHED_DAILY_EVERYDAY);
      }else
      {
        everySpecDayButton.setSelected(true); // every spec day
        setSpecDaysOrEveryDay(SCHED_DAILY_EVERYSPECDAY);
        // A blank field means 1, and so does text that is not a decimal integer; otherwise the
        // trimmed text is stored. For example " 3 " stores 3.
        if(everySpecDayField.getText().trim().equals(""))
        {
          everySpecDayField.setText("1"); //1 day
          setEveryDay(1);
        }else
        {
          try
          {
            setEveryDay(Integer.valueOf(everySpecDayField.getText().trim()).intValue());
          }catch(NumberFormatException ex)
          {
            everySpecDayField.setText("1"); //1 day
            setEveryDay(1);
          }
        }
      }
      // Recurrence, sub-mode and N are written together; in every-day mode N is whatever
      // miEveryDay holds, which is 1 on the paths that select every day.
      getPresentProfile().getSchedProfileInfo().setRecurrence(getRecurrence());
      getPresentProfile().getSchedProfileInfo().setDayOrWeekday(getSpecDaysOrEveryDay());
      getPresentProfile().getSchedProfileInfo().setEveryDay(getEveryDay());
    }
  }

  /**
   * Switching to Daily first resets N to 1, and the stored sub-mode is then loaded over it. Any
   * stored sub-mode other than SCHED_DAILY_EVERYSPECDAY, including 0, is shown as every day. For
   * example, stored mode 5 with everyDay 3 shows 'Every [3] day(s)'.
   */
  private void refreshDailyPanel(Profile _calData)
  {
    dailyButton_actionPerformed();
    setSpecDaysOrEveryDay(_calData.getSchedProfileInfo().getDayOrWeekday());
    if(getSpecDaysOrEveryDay() == SCHED_DAILY_EVERYSPECDAY)
    {
      setEveryDay(_calData.getSchedProfileInfo().getEveryDay());
      everySpecDayField.setText(String.valueOf(miEveryDay));
      everySpecDayField.setEditable(true);
      everySpecDayButton.setSelected(true);
      everyDayButton.setSelected(false);
    }else
    {
      everySpecDayField.setEditable(false);
      everySpecDayButton.setSelected(false);
      everyDayButton.setSelected(true);
    }
  }

  private void setSpecDaysOrEveryDay(int value)
  {
    miDayOrWeekday = value;
  }

  private int getSpecDaysOrEveryDay()
  {
    return miDayOrWeekday;
  }

  private void setEveryDay(int value)
  {
    miEveryDay = value;
  }

  private int getEveryDay()
  {
    return miEveryDay;
  }

  /**
   * miRecurrence is set by the define methods and refreshCalendarData; dailyPanel(true) stores it
   * in the profile, while the weekly, monthly and Once paths store their constant directly.
   */
  private void setRecurrence(int value)
  {
    miRecurrence = value;
  }

  private int getRecurrence()
  {
    return miRecurrence;
  }
  //end daily

  //======= ACTION SCHEDULING for WEEKLY BUTTON
  public void weeklyButton_actionPerformed(ActionEvent e) {
    weeklyButton_actionPerformed();
  }

  /**
   * Shows weeklyPanel in the detail cell, then defineWeeklyPanel resets the interval to 1 and
   * checks today's day box; boxes checked earlier stay checked.
   */
  private void weeklyButton_actionPerformed() {
    repeatPanel.add(weeklyPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 0, 0), 3, 0));
    weeklyPanel.setVisible(true);
    dailyPanel.setVisible(false);
    monthlyPanel.setVisible(false);
    nonePanel.setVisible(false);
    this.validate();
    this.repaint();
    defineWeeklyPanel();
  }

  private void defineWeeklyPanel()
  {
    dailyButton.setSelected(false);
    weeklyButton.setSelected(true);
    monthlyButton.setSelected(false);
    noneButton.setSelected(false);
    setRecurrence(SCHED_ACTION_WEEKLY);
    setNumWeeksRecurrence(1);
    everyWeekField.setText(String.valueOf(getNumWeeksRecurrence()));
    selectNowDay();
    // checkEndDate runs last, so choosing Weekly fills an empty end date with today.
    checkEndDate(SCHED_ACTION_WEEKLY);
  }

  private void weeklyPanel(boolean mbSelectButton)
  {
    // false resets the interval to 1 and checks today's box without touching the profile;
    // setAllParameters calls this whenever another mode is saved.
    if(!mbSelectButton)
    {
      weeklyButton.setSelected(false);
      setNumWeeksRecurrence(1);
      everyWeekField.setText(String.valueOf(getNumWeeksRecurrence()));
      selectNowDay();
    }else
    { // mode select
      weeklyButton.setSelected(true);
       // Blank, non-numeric text or 0 becomes 1 week, and a negative number is kept as typed. For
       // example "2" stores 2.
       if(!everyWeekField.getText().trim().equals(""))
      {
        try
        {
          setNumWeeksRecurrence(Integer.valueOf(everyWeekField.getText().trim()).intValue());
        }catch(NumberFormatException ex)
        {
          setNumWeeksRecurrence(1);
        }
      }else
      {
        setNumWeeksRecurrence(1);
      }
      if(getNumWeeksRecurrence() == 0)
      {
        setNumWeeksRecurrence(1);
      }

      // Each of the seven boxes, Sunday to Saturday, sets its flag to miSelected or 0, so flags
      // left over from an earlier load are overwritten.
      if(sunCheckBox.isSelected())
      {
        setSunday(miSelected);
      }else
      {
        setSunday(0);
      }

      if(monCheckBox.isSelected())
      {
        setMonday(miSelected);
      }else
      {
        setMonday(0);
      }

      if(tueCheckBox.isSelected())
      {
        setTuesday(miSelected);
      }else
      {
        setTuesday(0);
      }

      if(wedCheckBox.isSelected())
      {
        setWednesday(miSelected);
      }else
      {
        setWednesday(0);
      }

      if(thuCheckBox.isSelected())
      {
        setThursday(miSelected);
      }else
      {
        setThursday(0);
      }

      if(friCheckBox.isSelected())
      {
        setFriday(miSelected);
      }else
      {
        setFriday(0);
      }

      if(satCheckBox.isSelected())
      {
        setSaturday(miSelected);
      }else
      {
        setSaturday(0);
      }
      getPresentProfile().getSchedProfileInfo().setRecurrence(SCHED_ACTION_WEEKLY);
      curProfile.getSchedProfileInfo().setNumWeeksRecurrence(getNumWeeksRecurrence());
      // With no day checked, today's box and flag are set, for example on a Wednesday wedCheckBox
      // and miWednesday become 1, so a weekly schedule is never saved with no day.
      if(getSunday() == 0 && getMonday() == 0 && getTuesday() == 0
        && getWednesday() == 0 && getThursday() == 0 && getFriday() == 0
        && getSaturday() == 0)
      {
        selectNowDay(); // by default 
      }

      getPresentProfile().getSchedProfileInfo().setSunday(getSunday());
      getPresentProfile().getSchedProfileInfo().setMonday(getMonday());
      getPresentProfile().getSchedProfileInfo().setTuesday(getTuesday());
      getPresentProfile().getSchedProfileInfo().setWednesday(getWednesday());
      getPresentProfile().getSchedProfileInfo().setThursday(getThursday());
      getPresentProfile().getSchedProfileInfo().setFriday(getFriday());
      getPresentProfile().getSchedProfileInfo().setSaturday(getSaturday());
    }
  }

  /**
   * Switching to Weekly first checks today's box; the seven set calls below then overwrite every
   * box from the stored flags, so only stored days remain checked. Any non-zero stored flag counts
   * as checked, and the stored interval is shown as it is, including 0.
   */
  private void refreshWeeklyPanel(Profile _calData)
  {
    weeklyButton_actionPerformed();
    setNumWeeksRecurrence(_calData.getSchedProfileInfo().getNumWeeksRecurrence());
    everyWeekField.setText(String.valueOf(getNumWeeksRecurrence()));

    setSunday(_calData.getSchedProfileInfo().getSunday());
    if(getSunday() != 0)
    {
      sunCheckBox.setSelected(true);
    }else
    {
      sunCheckBox.setSelected(false);
    }

    setMonday(_calData.getSchedProfileInfo().getMonday());
    if(getMonday() != 0)
    {
      monCheckBox.setSelected(true);
    }else
    {
      monCheckBox.setSelected(false);
    }

    setTuesday(_calData.getSchedProfileInfo().getTuesday());
    if(getTuesday() != 0)
    {
      tueCheckBox.setSelected(true);
    }else
    {
      tueCheckBox.setSelected(false);
    }

    setWednesday(_calData.getSchedProfileInfo().getWednesday());
    if(getWednesday() != 0)
    {
      wedCheckBox.setSelected(true);
    }else
    {
      wedCheckBox.setSelected(false);
    }

    setThursday(_calData.getSchedProfileInfo().getThursday());
    if(getThursday() != 0)
    {
      thuCheckBox.setSelected(true);
    }else
    {
      thuCheckBox.setSelected(false);
    }

    setFriday(_calData.getSchedProfileInfo().getFriday());
    if(getFriday() != 0)
    {
      friCheckBox.setSelected(true);
    }else
    {
      friCheckBox.setSelected(false);
    }

    setSaturday(_calData.getSchedProfileInfo().getSaturday());
    if(getSaturday() != 0)
    {
      satCheckBox.setSelected(true);
    }else
    {
      satCheckBox.setSelected(false);
    }
  }
  /**
   * selects   checkboxes with the day corresponding to today
   */
  private void selectNowDay()
  {
    // Only ever checks one box and sets one flag; boxes already checked are left as they are.
    int rightNowDay = getCurrentDayOfWeek();
    // remember
    // Sunday = 1 
    // Monday = 2 
    // Tuesday = 3 
    // Wednesday = 4 
    // Thursday = 5 
    // Friday = 6 
    // Saturday = 7
    if(rightNowDay == 1)
    {
      sunCheckBox.setSelected(true);
      setSunday(miSelected);
    }else if(rightNowDay == 2)
    {
      monCheckBox.setSelected(true);
      setMonday(miSelected);
    }else if(rightNowDay == 3)
    {
      tueCheckBox.setSelected(true);
      setTuesday(miSelected);
    }else if(rightNowDay == 4)
    {
      wedCheckBox.setSelected(true);
      setWednesday(miSelected);
    }else if(rightNowDay == 5)
    {
      thuCheckBox.setSelected(true);
      setThursday(miSelected);
    }else if(rightNowDay == 6)
    {
      friCheckBox.setSelected(true);
      setFriday(miSelected);
    }else if(rightNowDay == 7)
    {
      satCheckBox.setSelected(true);
      setSaturday(miSelected);
    }
  }

  private void setNumWeeksRecurrence(int iNumWeeksRecurrence)
  {
    miNumWeeksRecurrence = iNumWeeksRecurrence;
  }

  private int getNumWeeksRecurrence()
  {
    return miNumWeeksRecurrence;
  }

  private void setSunday(int iSunday)
  {
    miSunday = iSunday;
  }

  private int getSunday()
  {
    return miSunday;
  }

  private void setMonday(int iMonday)
  {
    miMonday = iMonday;
  }

  private int getMonday()
  {
    return miMonday;
  }

  private void setTuesday(int iTuesday)
  {
    miTuesday = iTuesday;
  }

  private int getTuesday()
  {
    return miTuesday;
  }

  private void setWednesday(int iWednesday)
  {
    miWednesday = iWednesday;
  }

  private int getWednesday()
  {
    return miWednesday;
  }

  private void setThursday(int iThursday)
  {
    miThursday = iThursday;
  }

  private int getThursday()
  {
    return miThursday;
  }

  private void setFriday(int iFriday)
  {
    miFriday = iFriday;
  }

  private int getFriday()
  {
    return miFriday;
  }

  private void setSaturday(int iSaturday)
  {
    miSaturday = iSaturday;
  }

  private int getSaturday()
  {
    return miSaturday;
  }
    //end weekly

  //======= ACTION SCHEDULING for MONTHLY BUTTON
  public void monthlyButton_actionPerformed(ActionEvent e) {
    monthlyButton_actionPerformed();
  }
  /**
   * Same steps as the weekly handler for monthlyPanel; defineMonthlyPanel then resets the day
   * number to 1 and checks the current month.
   */
  private void monthlyButton_actionPerformed() {
    repeatPanel.add(monthlyPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 0, 0), 3, 0));
    weeklyPanel.setVisible(false);
    dailyPanel.setVisible(false);
    monthlyPanel.setVisible(true);
    nonePanel.setVisible(false);
    this.validate();
    this.repaint();
    defineMonthlyPanel();
  }

  private void defineMonthlyPanel()
  {
    dailyButton.setSelected(false);
    weeklyButton.setSelected(false);
    monthlyButton.setSelected(true);
    noneButton.setSelected(false);
    setRecurrence(SCHED_ACTION_MONTHLY);
    setMonDaysNumber(1);
    monDayNumber.setSelectedItem(new Integer(getMonDaysNumber()));
    selectNowMonth();
    // As for Daily and Weekly, an empty end date is filled with today.
    checkEndDate(SCHED_ACTION_MONTHLY);
  }

  private void monthlyPanel(boolean mbSelectButton)
  {
    // false resets the day to 1 and checks the current month; true reads the day number and twelve
    // month boxes into the flags and the profile.
    if(!mbSelectButton)
    {
      monthlyButton.setSelected(false);
      setMonDaysNumber(1);
      monDayNumber.setSelectedItem(new Integer(getMonDaysNumber()));
      selectNowMonth();
    }else
    { // Select mode
      monthlyButton.setSelected(true);
      // The cast matches the Integer items 1 to 31 placed in monDayNumber.
      setMonDaysNumber(((Integer)monDayNumber.getSelectedItem()).intValue());
      if(janCheckBox.isSelected())
      {
        setJan(miSelected);
      }else
      {
        setJan(0);
      }

      if(febCheckBox.isSelected())
      {
        setFeb(miSelected);
      }else
      {
        setFeb(0);
      }

      if(marCheckBox.isSelected())
      {
        setMar(miSelected);
      }else
      {
        setMar(0);
      }

      if(aprCheckBox.isSelected())
      {
        setApr(miSelected);
      }else
      {
        setApr(0);
      }

      if(mayCheckBox.isSelected())
      {
        setMay(miSelected);
      }else
      {
        setMay(0);
      }

      if(junCheckBox.isSelected())
      {
        setJun(miSelected);
      }else
      {
        setJun(0);
      }

      if(julCheckBox.isSelected())
      {
        setJul(miSelected);
      }else
      {
        setJul(0);
      }

      if(augCheckBox.isSelected())
      {
        setAug(miSelected);
      }else
      {
        setAug(0);
      }

      if(sepCheckBox.isSelected())
      {
        setSep(miSelected);
      }else
      {
        setSep(0);
      }

      if(octCheckBox.isSelected())
      {
        setOct(miSelected);
      }else
      {
        setOct(0);
      }

      if(novCheckBox.isSelected())
      {
        setNov(miSelected);
      }else
      {
        setNov(0);
      }

      if(decCheckBox.isSelected())
      {
        setDec(miSelected);
      }else
      {
        setDec(0);
      }
      // With no month checked, the current month is used, for example in March marCheckBox and
      // miMar become 1, so a monthly schedule always has at least one month.
      if(getJan() == 0 && getFeb() == 0 && getMar() == 0
        && getApr() == 0 && getMay() == 0 && getJun() == 0
        && getJul() == 0 && getAug() == 0 && getSep() == 0
        && getOct() == 0 && getNov() == 0 && getDec() == 0)
      {
        selectNowMonth();
      }

      // Monthly writes through curProfile, the same object getPresentProfile returns.
      curProfile.getSchedProfileInfo().setRecurrence(SCHED_ACTION_MONTHLY);
      curProfile.getSchedProfileInfo().setJan(getJan());
      curProfile.getSchedProfileInfo().setFeb(getFeb());
      curProfile.getSchedProfileInfo().setMar(getMar());
      curProfile.getSchedProfileInfo().setApr(getApr());
      curProfile.getSchedProfileInfo().setMay(getMay());
      curProfile.getSchedProfileInfo().setJun(getJun());
      curProfile.getSchedProfileInfo().setJul(getJul());
      curProfile.getSchedProfileInfo().setAug(getAug());
      curProfile.getSchedProfileInfo().setSep(getSep());
      curProfile.getSchedProfileInfo().setOct(getOct());
      curProfile.getSchedProfileInfo().setNov(getNov());
      curProfile.getSchedProfileInfo().setDec(getDec());
      curProfile.getSchedProfileInfo().setMonDaysNumber(getMonDaysNumber());
    }
  }

  /**
   * As in the weekly refresh, switching first checks the current month, then all twelve boxes are
   * set from the stored flags. The stored day is selected as an Integer; a value outside 1 to 31,
   * such as 0, is not in the list, so the combo keeps the 1 chosen by defineMonthlyPanel while
   * miMonDaysNumber holds the stored value.
   */
  private void refreshMonthlyPanel(Profile profile)
  {
    monthlyButton_actionPerformed();
    setMonDaysNumber(profile.getSchedProfileInfo().getMonDaysNumber());
    monDayNumber.setSelectedItem(new Integer(getMonDaysNumber()));

    setJan(profile.getSchedProfileInfo().getJan());
    if(getJan() != 0)
    {
      janCheckBox.setSelected(true);
    }else
    {
      janCheckBox.setSelected(false);
    }

    setFeb(profile.getSchedProfileInfo().getFeb());
    if(getFeb() != 0)
    {
      febCheckBox.setSelected(true);;
    }else
    {
      febCheckBox.setSelected(false);
    }

    setMar(profile.getSchedProfileInfo().getMar());
    if(getMar() != 0)
    {
      marCheckBox.setSelected(true);
    }else
    {
      marCheckBox.setSelected(false);
    }

    setApr(profile.getSchedProfileInfo().getApr());
    if(getApr() != 0)
    {
      aprCheckBox.setSelected(true);
    }else
    {
      aprCheckBox.setSelected(false);
    }

    setMay(profile.getSchedProfileInfo().getMay());
    if( getMay() != 0)
    {
      mayCheckBox.setSelected(true);
    }else
    {
      mayCheckBox.setSelected(false);
    }

    setJun(profile.getSchedProfileInfo().getJun());
    if( getJun() != 0)
    {
      junCheckBox.setSelected(true);
    }else
    {
      junCheckBox.setSelected(false);
    }

    setJul(profile.getSchedProfileInfo().getJul());
    if(getJul() != 0)
    {
      julCheckBox.setSelected(true);
    }else
    {
      julCheckBox.setSelected(false);
    }

    setAug(profile.getSchedProfileInfo().getAug());
    if(getAug() != 0)
    {
      augCheckBox.setSelected(true);
    }else
    {
      augCheckBox.setSelected(false);
    }

    setSep(profile.getSchedProfileInfo().getSep());
    if( getSep() != 0)
    {
      sepCheckBox.setSelected(true);
    }else
    {
      sepCheckBox.setSelected(false);
    }

    setOct(profile.getSchedProfileInfo().getOct());
    if(getOct() != 0)
    {
      octCheckBox.setSelected(true);
    }else
    {
      octCheckBox.setSelected(false);
    }

    setNov(profile.getSchedProfileInfo().getNov());
    if(getNov() != 0)
    {
      novCheckBox.setSelected(true);
    }else
    {
      novCheckBox.setSelected(false);
    }

    setDec(profile.getSchedProfileInfo().getDec());
    if(getDec() != 0)
    {
      decCheckBox.setSelected(true);
    }else
    {
      decCheckBox.setSelected(false);
    }
  }

  private void setJan(int iJan)
  {
    miJan = iJan;
  }

  private void setFeb(int iFeb)
  {
    miFeb = iFeb;
  }

  private void setMar(int iMar)
  {
    miMar = iMar;
  }

  private void setApr(int iApr)
  {
    miApr = iApr;
  }

  private void setMay(int iMay)
  {
    miMay = iMay;
  }

  private void setJun(int iJun)
  {
    miJun = iJun;
  }

  private void setJul(int iJul)
  {
    miJul = iJul;
  }

  private void setAug(int iAug)
  {
    miAug = iAug;
  }

  private void setSep(int iSep)
  {
    miSep = iSep;
  }

  private void setOct(int iOct)
  {
    miOct = iOct;
  }

  private void setNov(int iNov)
  {
    miNov = iNov;
  }

  private void setDec(int iDec)
  {
    miDec = iDec;
  }

  private void setMonDaysNumber(int iMonDaysNumber)
  {
    miMonDaysNumber = iMonDaysNumber;
  }

   private int getDec()
  {
    return miDec;
  }

  private int getNov()
  {
    return miNov;
  }

  private int getOct()
  {
    return miOct;
  }

  private int getSep()
  {
    return miSep;
  }

  private int getAug()
  {
    return miAug;
  }

  private int getJul()
  {
    return miJul;
  }

  private int getJun()
  {
    return miJun;
  }

  private int getMay()
  {
    return miMay;
  }

  private int getApr()
  {
    return miApr;
  }

  private int getMar()
  {
    return miMar;
  }

  private int getFeb()
  {
    return miFeb;
  }

  private int getJan()
  {
    return miJan;
  }

  private int getMonDaysNumber()
  {
    return miMonDaysNumber;
  }
  /**
   * selects   checkboxes with the month corresponding to today
   */
  private void selectNowMonth()
  {
    // Maps 1 to 12 onto Jan to Dec; like selectNowDay it only checks a box and never unchecks one.
    int rightNowMonth = getCurrentMonthInt();
    if(rightNowMonth == 1)
    {
      janCheckBox.setSelected(true);
      setJan(miSelected);
    }else if(rightNowMonth == 2)
    {
      febCheckBox.setSelected(true);;
      setFeb(miSelected);
    }else if(rightNowMonth == 3)
    {
      marCheckBox.setSelected(true);
      setMar(miSelected);
    }else if(rightNowMonth == 4)
    {
      aprCheckBox.setSelected(true);
      setApr(miSelected);
    }else if(rightNowMonth == 5)
    {
      mayCheckBox.setSelected(true);
      setMay(miSelected);
    }else if(rightNowMonth == 6)
    {
      junCheckBox.setSelected(true);
      setJun(miSelected);
    }else if(rightNowMonth == 7)
    {
      julCheckBox.setSelected(true);
      setJul(miSelected);
    }else if(rightNowMonth == 8)
    {
      augCheckBox.setSelected(true);
      setAug(miSelected);
    }else if(rightNowMonth == 9)
    {
      sepCheckBox.setSelected(true);
      setSep(miSelected);
    }else if(rightNowMonth == 10)
    {
      octCheckBox.setSelected(true);
      setOct(miSelected);
    }else if(rightNowMonth == 11)
    {
      novCheckBox.setSelected(true);
      setNov(miSelected);
    }else if(rightNowMonth == 12)
    {
      decCheckBox.setSelected(true);
      setDec(miSelected);
    }
  }
 // end monthly

  private void messagePanel(boolean mbSelectButton)
  {
    if(!mbSelectButton)
    {
      // false clears both check boxes and selects "00"; that selection fires reminComboBox's
      // listener, so an attached profile gets timeRemin 0.
      notifyCheckBox.setSelected(false);
      reminCheckBox.setSelected(false);
      // 0 min by default
      reminComboBox.setSelectedItem(getStringFromInt(0));
    }else
    { // SELECT mode
      // true stores both flags as miSelected or 0, then the lead time parsed from the two-digit
      // item, for example "15" gives 15, and writes all three to the profile.
      if(notifyCheckBox.isSelected())
      {
        setNotifyMes(miSelected);
      }else
      {
        setNotifyMes(0);
      }

      if(reminCheckBox.isSelected())
      {
        setReminMes(miSelected);
      }else
      {
        setReminMes(0);
      }
      setMinutesNumber(Integer.valueOf(String.valueOf(reminComboBox.getSelectedItem())));
      getPresentProfile().getSchedProfileInfo().setNotifyMes(getNotifyMes());
      getPresentProfile().getSchedProfileInfo().setReminMes(getReminMes());
      getPresentProfile().getSchedProfileInfo().setTimeRemin(getMinitesNumber());
    }
  }

  private void refreshMessagePanel(SchedProfileInfo _calData)
  {
    // Both boxes are cleared first, so each ends up checked only when its stored flag is non-zero.
    notifyCheckBox.setSelected(false);
    reminCheckBox.setSelected(false);

    if(_calData.getNotifyMes()!= 0)
    {
      notifyCheckBox.setSelected(true);
    }
    if(_calData.getReminMes()!= 0)
    {
      reminCheckBox.setSelected(true);
    }
    // The lead time goes through getStringFromInt, so a stored 5 selects "05"; the fired listener
    // writes that value into this panel's own profile.
    reminComboBox.setSelectedItem(getStringFromInt(_calData.getTimeRemin()));
  }

  private void setReminMes(int iType)
  {
    miReminder = iType;
  }

  private int getReminMes()
  {
    return miReminder;
  }

  private void setNotifyMes(int iType)
  {
    miNotify = iType;
  }

  private int getNotifyMes()
  {
    return miNotify;
  }

  private void setMinutesNumber(int iMinNumber)
  {
    miMinNumber = iMinNumber;
  }

  private int getMinitesNumber()
  {
    return miMinNumber;
  }

  private void dateField_valueChanged(MChangeEvent e) {
  }

  public void setAllParameters()
  {
    // Saves the whole panel into the attached profile, which must not be null. The schedule is
    // reset first; then the selected mode's section runs in select mode and the other three in
    // reset mode; finally dates, time and message options are stored.
    getPresentProfile().getSchedProfileInfo().reset();

    // The reset calls for unselected modes change their controls too: saving a daily schedule runs
    // weeklyPanel(false), which sets the weeks field to 1 and checks today's day box. If no mode
    // button is selected, no recurrence is written after the reset.
    if(dailyButton.isSelected())
    {
      dailyPanel(true);
      weeklyPanel(false);
      monthlyPanel(false);
      nonePanel(false);
    }else if (weeklyButton.isSelected())
    {
      weeklyPanel(true);
      dailyPanel(false);
      monthlyPanel(false);
      nonePanel(false);
    }else if (monthlyButton.isSelected())
    {
      monthlyPanel(true);
      dailyPanel(false);
      weeklyPanel(false);
      nonePanel(false);
    }else if(noneButton.isSelected())
    {
      nonePanel(true);
      dailyPanel(false);
      weeklyPanel(false);
      monthlyPanel(false);
    }
    // Dates, time and message options are stored for every mode, including when no mode button is
    // selected.
    schedPanel(true);
    messagePanel(true);
  }

  public void refreshCalendarData(final Profile _object)
  {
    // Loads a stored schedule into the controls: time and dates first, then the detail view chosen
    // by the stored recurrence, then the message options. Values come from the argument, but the
    // combo listeners fired while loading write into this panel's own profile.
    refreshSchedPanel(_object);
    // noneButton is not cleared here; each branch below goes through a define method that sets all
    // four mode buttons.
    dailyButton.setSelected(false);
    weeklyButton.setSelected(false);
    monthlyButton.setSelected(false);
    yearlyButton.setSelected(false);
    setRecurrence(_object.getSchedProfileInfo().getRecurrence());

    if(getRecurrence() == SCHED_ACTION_DAILY)
    {
      refreshDailyPanel(_object);
    }else if (getRecurrence() == SCHED_ACTION_WEEKLY)
    {
      refreshWeeklyPanel(_object);
    }else if (getRecurrence() == SCHED_ACTION_MONTHLY)
    {
      refreshMonthlyPanel(_object);
    }else if(getRecurrence() == SCHED_ACTION_NONE)
    {
      refreshNonePanel();
    }else
    {
      // An unknown code, for example 0 or 7, is shown as daily, and defineDailyPanel then sets
      // miRecurrence to SCHED_ACTION_DAILY.
      refreshDailyPanel(_object);
    }
    refreshMessagePanel(_object.getSchedProfileInfo());
  }

  /**
   * get the present profile
   */
  private com.quasaria.prod.model.acprofile.Profile getPresentProfile() {
    return curProfile;
  }

  /**
   * returns the SchedProfileInfo of the present profile
   */
  public SchedProfileInfo getSchedProfileInfo()
  {
    // Returns the profile's live schedule object; mode, date and message choices are in it only
    // after setAllParameters has run.
    return getPresentProfile().getSchedProfileInfo();
  }

  /**
   * destroy the object
   */
  public void destroy()
  {
    // Needs an attached profile with a schedule object. That object is destroyed and detached from
    // the profile, and then the controls and the profile reference are dropped; the panel must not
    // be used afterwards, since the methods that touch the nulled controls or the profile would
    // throw NullPointerException.
    getPresentProfile().getSchedProfileInfo().destroy();
    getPresentProfile().setSchedProfileInfo(null);

    hourComboBox.removeAll();
    hourComboBox = null;

    minuteComboBox.removeAll();
    minuteComboBox = null;

    reminComboBox.removeAll();
    reminComboBox = null;

    secComboBox.removeAll();
    secComboBox = null;

    monDayNumber.removeAll();
    monDayNumber = null;

    noneButton.removeAll();
    noneButton = null;

    dailyButton.removeAll();
    dailyButton = null;

    weeklyButton.removeAll();
    weeklyButton = null;

    monthlyButton.removeAll();
    monthlyButton = null;

    everySpecDayButton.removeAll();
    everySpecDayButton = null;

    everyDayButton.removeAll();
    everyDayButton = null;

    dateField.removeAll();
    dateField = null;

    endByField.removeAll();
    endByField = null;

    dateConstraint = null;
    curProfile = null;
  }
}
