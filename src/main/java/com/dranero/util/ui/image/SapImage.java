/*
 * Defines a fixed catalogue of shared image descriptors, each pairing a GIF file name with a short
 * display text, and turns each one into a resource path and a plugin-qualified id. Every constant
 * declared here is built with the two-argument constructor, so it gets the plugin id
 * com.dranero.util and the icons/sap/ directory. Subclasses can use the protected constructors to
 * supply their own plugin id and directory. getFilePath joins the directory and the file name, and
 * getImageId puts the plugin id and a colon in front of that path. COMPLETE_ICON_LIST gathers the
 * constants into one array for code that walks them, and no public method changes an instance
 * after it is built.
 */
package com.dranero.util.ui.image;

/**
 * Implements ISapImage through four string fields only. The getters are public and not final, so a
 * subclass that overrides getFileDirectory, getFileName or getPluginId also changes what
 * getFilePath and getImageId build, because both read through those getters.
 */
public class SapImage implements ISapImage {

  /**
   * Ends with a slash because getFilePath appends the file name directly, with no separator. For
   * example, icons/sap/ plus s_comple.gif gives icons/sap/s_comple.gif, while a directory without
   * the slash would give icons/saps_comple.gif.
   */
  public static final String SAP_ICONS_DIRECTORY = "icons/sap/";

  /**
   * Directory filled in by the three-argument constructor, for subclasses that give a plugin id
   * but no directory. It ends with a slash for the same reason as SAP_ICONS_DIRECTORY.
   */
  public static final String DEFAULT_ICONS_DIRECTORY = "icons/";

  /**
   * Plugin id given to every constant built here. It becomes the part before the colon in
   * getImageId, so changing it changes the id of each of these images.
   */
  public static final String PLUGIN_ID = "com.dranero.util";

  /**
   * The two literals are joined at compile time, so the short text is the single string
   * "Complete;No problems occurred". The semicolon is plain text and is not parsed anywhere in
   * this class.
   */
  public static final SapImage ICON_COMPLETE = new SapImage(
      "s_comple.gif",
      "Complete;No problems " + "occurred");

  public static final SapImage ICON_DISPLAY_TREE = new SapImage(
      "s_distre.gif",
      "Display tree");

  public static final SapImage ICON_DBOM_SUB_ITEM = new SapImage(
      "s_bosuit.gif",
      "Bill of material (BOM) subitem");

  public static final SapImage ICON_REFERENCE_LIST = new SapImage(
      "s_b_book.gif",
      "Where-used list");

  public static final SapImage ICON_FILTER = new SapImage(
      "s_b_filt.gif",
      "Filter");

  public static final SapImage ICON_ARROW_RIGHT = new SapImage(
      "s_b_arri.gif",
      "Arrow right");

  public static final SapImage ICON_ARROW_LEFT = new SapImage(
      "s_b_arle.gif",
      "Arrow left");

  public static final SapImage ICON_WF_WORKITEM_READY = new SapImage(
      "s_wfwire.gif",
      "Work item ready");

  /**
   * Several short texts list alternatives split by a semicolon or a slash. getShortText returns
   * them whole and splits nothing.
   */
  public static final SapImage ICON_CHECKED = new SapImage(
      "s_s_okay.gif",
      "Checked; Okay");

  public static final SapImage ICON_INCOMPLETE = new SapImage(
      "s_s_nono.gif",
      "Incomplete; Critical");

  public static final SapImage ICON_FAILURE = new SapImage(
      "s_s_erro.gif",
      "Failure");

  public static final SapImage ICON_POSITIVE = new SapImage(
      "s_s_posi.gif",
      "Positive; Good");

  public static final SapImage ICON_NEGATIVE = new SapImage(
      "s_s_nega.gif",
      "Negative; Bad");

  public static final SapImage ICON_LOCKED = new SapImage(
      "s_s_locl.gif",
      "Locked");

  public static final SapImage ICON_UNLOCKED = new SapImage(
      "s_s_loop.gif",
      "Unlocked");

  public static final SapImage ICON_DISPLAY = new SapImage(
      "s_b_disp.gif",
      "Display");

  public static final SapImage ICON_DELETE = new SapImage(
      "s_b_dele.gif",
      "Delete");

  public static final SapImage ICON_TEST = new SapImage(
      "s_b_test.gif",
      "Test");

  public static final SapImage ICON_SEARCH = new SapImage(
      "s_b_srch.gif",
      "Find");

  public static final SapImage ICON_COPY_OBJECT = new SapImage(
      "s_b_copy.gif",
      "Copy <object>");

  public static final SapImage ICON_SELECT_DETAIL = new SapImage(
      "s_b_detl.gif",
      "Choose <detail>; Detail");

  public static final SapImage ICON_INSERT_ROW = new SapImage(
      "s_b_insr.gif",
      "Insert row");

  public static final SapImage ICON_DELETE_ROW = new SapImage(
      "s_b_delr.gif",
      "Delete row");

  /**
   * getShortText returns the text given here, whatever the constant is called. The image shown is
   * picked only by the file name, so the constant name is no guide to either one.
   */
  public static final SapImage ICON_TABLE_SETTINGS = new SapImage(
      "s_b_tvar.gif",
      "Call report from report");

  public static final SapImage ICON_REPLACE = new SapImage(
      "s_b_repl.gif",
      "Replace");

  public static final SapImage ICON_CHECK = new SapImage(
      "s_b_chck.gif",
      "Check");

  public static final SapImage ICON_GENERATE = new SapImage(
      "s_b_genr.gif",
      "Generate");

  public static final SapImage ICON_MOVE = new SapImage(
      "s_b_move.gif",
      "Move");

  public static final SapImage ICON_RETRIEVE = new SapImage(
      "s_b_retr.gif",
      "Retrieve");

  public static final SapImage ICON_REFRESH = new SapImage(
      "s_b_refr.gif",
      "Refresh");

  public static final SapImage ICON_SKIP = new SapImage(
      "s_b_skip.gif",
      "Skip");

  public static final SapImage ICON_TOOLS = new SapImage(
      "s_b_tool.gif",
      "Tools");

  public static final SapImage ICON_COMPARE = new SapImage(
      "s_b_comp.gif",
      "Compare");

  public static final SapImage ICON_IMPORT = new SapImage(
      "s_b_uplo.gif",
      "Import");

  public static final SapImage ICON_EXPORT = new SapImage(
      "s_b_down.gif",
      "Export");

  public static final SapImage ICON_ZOOM_IN = new SapImage(
      "s_b_zoin.gif",
      "Zoom in");

  public static final SapImage ICON_HISTORY = new SapImage(
      "s_b_rkhi.gif",
      "History");

  public static final SapImage ICON_EXPAND_ALL = new SapImage(
      "s_b_aexp.gif",
      "Expand all");

  public static final SapImage ICON_COLLAPSE_ALL = new SapImage(
      "s_b_acom.gif",
      "Collapse all");

  public static final SapImage ICON_TOTAL_LEFT = new SapImage(
      "s_b_totl.gif",
      "Total left");

  public static final SapImage ICON_TOTAL_RIGHT = new SapImage(
      "s_b_totr.gif",
      "Total right");

  public static final SapImage ICON_CREATE = new SapImage(
      "s_b_crea.gif",
      "Create");

  public static final SapImage ICON_CHANGE = new SapImage(
      "s_b_chng.gif",
      "Change");

  /**
   * Joined at compile time like the completion text. The slash in the result is ordinary label
   * text and plays no part in building the file path.
   */
  public static final SapImage ICON_COLUMN_LEFT = new SapImage(
      "s_b_coll.gif",
      "One column to left / " + "Previous");

  public static final SapImage ICON_COLUMN_RIGHT = new SapImage(
      "s_b_colr.gif",
      "One column to right / Next");

  public static final SapImage ICON_PAGE_RIGHT = new SapImage(
      "s_b_pagr.gif",
      "Page right");

  public static final SapImage ICON_PAGE_LEFT = new SapImage(
      "s_b_pagl.gif",
      "Page left");

  public static final SapImage ICON_PREVIOUS_VALUE = new SapImage(
      "s_b_prvi.gif",
      "Previous value");

  public static final SapImage ICON_NEXT_VALUE = new SapImage(
      "s_b_nxti.gif",
      "Next value");

  public static final SapImage ICON_CALCULATION = new SapImage(
      "s_b_calc.gif",
      "Calculate");

  public static final SapImage ICON_GRAPHICS = new SapImage(
      "s_b_graf.gif",
      "Graphic");

  public static final SapImage ICON_INFORMATION = new SapImage(
      "s_n_info.gif",
      "Information");

  public static final SapImage ICON_ADDRESS = new SapImage(
      "s_b_addr.gif",
      "Address");

  public static final SapImage ICON_OKAY = new SapImage(
      "s_b_okay.gif",
      "OK / Continue");

  public static final SapImage ICON_CANCEL = new SapImage(
      "s_b_canc.gif",
      "Cancel");

  public static final SapImage ICON_MESSAGE_WARNING = new SapImage(
      "s_n_warn.gif",
      "Warning");

  public static final SapImage ICON_MESSAGE_ERROR = new SapImage(
      "s_n_erro.gif",
      "Error");

  public static final SapImage ICON_MESSAGE_CRITICAL = new SapImage(
      "s_n_crit.gif",
      "Critical message");

  public static final SapImage ICON_MESSAGE_QUESTION = new SapImage(
      "s_n_ques.gif",
      "Question");

  public static final SapImage ICON_TIME = new SapImage(
      "s_t_time.gif",
      "Time of day");

  public static final SapImage ICON_DATE = new SapImage(
      "s_t_date.gif",
      "Date");

  /**
   * ICON_SYSTEM_OKAY and ICON_OKAY are separate instances with different files and texts. Their
   * ids differ only by file path, since both share the plugin id and directory.
   */
  public static final SapImage ICON_SYSTEM_OKAY = new SapImage(
      "s_f_okay.gif",
      "OK");

  public static final SapImage ICON_SYSTEM_CUT = new SapImage(
      "s_f_cuto.gif",
      "Cut");

  public static final SapImage ICON_SYSTEM_COPY = new SapImage(
      "s_f_copy.gif",
      "Copy");

  public static final SapImage ICON_SYSTEM_PASTE = new SapImage(
      "s_f_past.gif",
      "Paste");

  public static final SapImage ICON_SYSTEM_UNDO = new SapImage(
      "s_f_undo.gif",
      "Undo");

  public static final SapImage ICON_SYSTEM_MARK = new SapImage(
      "s_f_mark.gif",
      "Select");

  public static final SapImage ICON_STACK = new SapImage(
      "s_b_chip.gif",
      "Stack");

  public static final SapImage ICON_ACTIVATE = new SapImage(
      "s_b_acti.gif",
      "Activate");

  public static final SapImage ICON_SORT_UP = new SapImage(
      "s_b_srtu.gif",
      "Sort in ascending order");

  public static final SapImage ICON_SORT_DOWN = new SapImage(
      "s_b_srtd.gif",
      "Sort in descending order");

  public static final SapImage ICON_TOGGLE_DISPLAY_CHANGE = new SapImage(
      "s_b_dpch.gif",
      "Display <-> Change");

  public static final SapImage ICON_PREVIOUS_NODE = new SapImage(
      "s_b_prvn.gif",
      "Previous node");

  public static final SapImage ICON_NEXT_NODE = new SapImage(
      "s_b_nxtn.gif",
      "Next node");

  public static final SapImage ICON_TREE = new SapImage(
      "s_b_tree.gif",
      "Hierarchy");

  public static final SapImage ICON_INSERT_RELATION = new SapImage(
      "s_b_insn.gif",
      "Insert relationship");

  public static final SapImage ICON_HEADER = new SapImage(
      "s_b_head.gif",
      "Header / Basic Data");

  public static final SapImage ICON_OVERVIEW = new SapImage(
      "s_b_oviw.gif",
      "Overview / List screen");

  public static final SapImage ICON_EXPAND = new SapImage(
      "s_b_expa.gif",
      "Expand");

  public static final SapImage ICON_COLLAPSE = new SapImage(
      "s_b_cols.gif",
      "Collapse");

  public static final SapImage ICON_SUM = new SapImage(
      "s_b_summ.gif",
      "Display sum");

  public static final SapImage ICON_TRANSPORT = new SapImage(
      "s_b_trns.gif",
      "Transport");

  public static final SapImage ICON_RENAME = new SapImage(
      "s_b_renm.gif",
      "Rename");

  public static final SapImage ICON_NEXT_HIERARCHY_LEVEL = new SapImage(
      "s_b_nlev.gif",
      "Subordinate Level");

  public static final SapImage ICON_PREVIOUS_HIERARCHY_LEVEL = new SapImage(
      "s_b_plev.gif",
      "Superior level");

  public static final SapImage ICON_SYSTEM_REDO = new SapImage(
      "s_f_redo.gif",
      "Redo");

  public static final SapImage ICON_ZOOM_OUT = new SapImage(
      "s_b_zout.gif",
      "Zoom out");

  public static final SapImage ICON_LED_GREEN = new SapImage(
      "s_s_ledg.gif",
      "Green LED / go / OK");

  public static final SapImage ICON_LED_RED = new SapImage(
      "s_s_ledr.gif",
      "Red LED / stop / error");

  public static final SapImage ICON_LED_YELLOW = new SapImage(
      "s_s_ledy.gif",
      "Yellow LED / caution");

  public static final SapImage ICON_SYSTEM_EXTENDED_HELP = new SapImage(
      "s_f_ehlp.gif",
      "Application help");

  public static final SapImage ICON_BIW_INFO_CATALOG = new SapImage(
      "s_b_bwic.gif",
      "Info Catalog");

  /**
   * As with the other constants, the label returned comes from this text and not from the field
   * name.
   */
  public static final SapImage ICON_RELEASE = new SapImage(
      "s_b_robj.gif",
      "Enter");

  public static final SapImage ICON_OO_INHERITANCE = new SapImage(
      "s_b_verb.gif",
      "Inheritance / Specialization");

  public static final SapImage ICON_OO_INTERFACE_IC = new SapImage(
      "s_b_inik.gif",
      "Interface implementation");

  public static final SapImage ICON_SELECTION = new SapImage(
      "s_b_selc.gif",
      "Selection / Selection criteria");

  public static final SapImage ICON_FENCING = new SapImage(
      "s_b_fenc.gif",
      "Dynamic selections");

  public static final SapImage ICON_SYSTEM_SHORTCUT = new SapImage(
      "s_f_mosh.gif",
      "Create shortcut");

  public static final SapImage ICON_SIMULATE = new SapImage(
      "s_b_rksi.gif",
      "Simulate");

  public static final SapImage ICON_ACTIVE_INACTIVE = new SapImage(
      "s_b_noac.gif",
      "Display mode active / not active");

  public static final SapImage ICON_DIMENSION = new SapImage(
      "s_b_dims.gif",
      "Dimension");

  public static final SapImage ICON_OPERATION = new SapImage(
      "s_b_oper.gif",
      "Operation / Edit object");

  public static final SapImage ICON_ACTIVITY = new SapImage(
      "s_b_acty.gif",
      "Activity");

  public static final SapImage ICON_DISPO_LEVEL = new SapImage(
      "s_b_dilo.gif",
      "Planning level");

  public static final SapImage ICON_MODEL = new SapImage(
      "s_b_modl.gif",
      "Model");

  public static final SapImage ICON_PLANT = new SapImage(
      "s_b_plnt.gif",
      "Plant");

  public static final SapImage ICON_RELATIONSHIP = new SapImage(
      "s_b_resh.gif",
      "Relationship");

  public static final SapImage ICON_RESOURCE = new SapImage(
      "s_b_resu.gif",
      "Resource");

  public static final SapImage ICON_REPORT = new SapImage(
      "s_b_repo.gif",
      "Message");

  public static final SapImage ICON_WORKPLACE = new SapImage(
      "s_b_wopa.gif",
      "Work center");

  public static final SapImage ICON_NEXT_STEP = new SapImage(
      "s_b_sten.gif",
      "Next Step");

  public static final SapImage ICON_PREVIOUS_STEP = new SapImage(
      "s_b_step.gif",
      "Previous Step");

  public static final SapImage ICON_INTERCHANGE = new SapImage(
      "s_b_exch.gif",
      "Swap");

  public static final SapImage ICON_PRESENCE = new SapImage(
      "s_b_anwe.gif",
      "On / Presence");

  public static final SapImage ICON_ABSENCE = new SapImage(
      "s_b_abwe.gif",
      "Off / Absence");

  public static final SapImage ICON_EXTRA = new SapImage(
      "s_b_xtra.gif",
      "Bonus / Gift");

  public static final SapImage ICON_RELATION = new SapImage(
      "s_b_rela.gif",
      "Object dependencies");

  public static final SapImage ICON_WIZARD = new SapImage(
      "s_b_wiza.gif",
      "Wizard");

  public static final SapImage ICON_JOB = new SapImage(
      "s_b_jobs.gif",
      "Job");

  public static final SapImage ICON_WF_LINK = new SapImage(
      "s_wflink.gif",
      "Set dataflow");

  public static final SapImage ICON_WF_UNLINK = new SapImage(
      "s_wfulnk.gif",
      "Trigger dataflow");

  public static final SapImage ICON_WF_WORKITEM_CANCEL = new SapImage(
      "s_wfwica.gif",
      "Work item logically deleted");

  public static final SapImage ICON_PROTOCOL = new SapImage(
      "s_protok.gif",
      "Display log");

  public static final SapImage ICON_PACKING = new SapImage(
      "s_packin.gif",
      "Pack");

  public static final SapImage ICON_UNPACK = new SapImage(
      "s_unpack.gif",
      "Unpack");

  public static final SapImage ICON_EMPTY_HANDLING_UNIT = new SapImage(
      "s_emhaun.gif",
      "Empty");

  public static final SapImage ICON_CONNECT = new SapImage(
      "s_connec.gif",
      "Connect");

  public static final SapImage ICON_DISCONNECT = new SapImage(
      "s_discon.gif",
      "Disconnect");

  public static final SapImage ICON_TOTAL_UP = new SapImage(
      "s_tot_up.gif",
      "Move to top of list");

  public static final SapImage ICON_TOTAL_DOWN = new SapImage(
      "s_tot_do.gif",
      "Move to bottom of list");

  public static final SapImage ICON_PAGE_UP = new SapImage(
      "s_pageup.gif",
      "Page up");

  public static final SapImage ICON_PAGE_DOWN = new SapImage(
      "s_pagedo.gif",
      "Page down");

  public static final SapImage ICON_ROUTING_SUB_OPERATION = new SapImage(
      "s_rosuop.gif",
      "Suboperation");

  public static final SapImage ICON_ROUTING_REF_SUB_OPERATION = new SapImage(
      "s_roreso.gif",
      "Referenced suboperation");

  public static final SapImage ICON_TRANSLATION = new SapImage(
      "s_transl.gif",
      "Translate");

  public static final SapImage ICON_TRANSLATION_SHOW = new SapImage(
      "s_trasho.gif",
      "Display translation");

  public static final SapImage ICON_DISTRIBUTE = new SapImage(
      "s_distri.gif",
      "Distribute entries");

  public static final SapImage ICON_TERMINOLOGY = new SapImage(
      "s_termin.gif",
      "Terminology");

  public static final SapImage ICON_SICKNESS = new SapImage(
      "s_sickne.gif",
      "Illness");

  public static final SapImage ICON_HOLIDAY = new SapImage(
      "s_holida.gif",
      "Leave (Vacation)");

  public static final SapImage ICON_AGGREGATE = new SapImage(
      "s_aggreg.gif",
      "Bundle of claims");

  public static final SapImage ICON_SCRAP = new SapImage(
      "s_xscrap.gif",
      "Production Scrap");

  public static final SapImage ICON_INCLUDE_OBJECTS = new SapImage(
      "s_incobj.gif",
      "Include Objects");

  public static final SapImage ICON_TRANSFER = new SapImage(
      "s_transf.gif",
      "Transfer");

  public static final SapImage ICON_SAP = new SapImage(
      "s_x__sap.gif",
      "SAP");

  public static final SapImage ICON_INCOMING_OBJECT = new SapImage(
      "s_incoob.gif",
      "Object reassigned");

  public static final SapImage ICON_OUTGOING_OBJECT = new SapImage(
      "s_outobj.gif",
      "Delimited object assignment");

  public static final SapImage ICON_HOLD = new SapImage(
      "s_x_hold.gif",
      "Hold dialog box");

  public static final SapImage ICON_HOLD_UNDO = new SapImage(
      "s_holund.gif",
      "Release hold");

  public static final SapImage ICON_TREND_DOWN = new SapImage(
      "s_tredwn.gif",
      "Downward trend");

  public static final SapImage ICON_TREND_DECREASING = new SapImage(
      "s_tredcr.gif",
      "Slight downward trend");

  public static final SapImage ICON_TREND_UNCHANGED = new SapImage(
      "s_treunc.gif",
      "Stagnant trend");

  public static final SapImage ICON_TREND_RISING = new SapImage(
      "s_treris.gif",
      "Slight upward trend");

  public static final SapImage ICON_TREND_UP = new SapImage(
      "s_tre_up.gif",
      "Upward trend");

  public static final SapImage ICON_HELPASSISTENT_ON = new SapImage(
      "s_helpon.gif",
      "Activate Help Assistant");

  public static final SapImage ICON_HELPASSISTENT_OFF = new SapImage(
      "s_helpff.gif",
      "Deactivate Help Assistant");

  public static final SapImage ICON_DIALOGHELP = new SapImage(
      "s_dihelp.gif",
      "Context help");

  public static final SapImage ICON_GRID = new SapImage(
      "s_xxgrid.gif",
      "Grid");

  public static final SapImage ICON_MAIN_GRID = new SapImage(
      "s_magrid.gif",
      "Main grid");

  public static final SapImage ICON_DATABASE_TABLE = new SapImage(
      "s_dbtabl.gif",
      "Database table");

  public static final SapImage ICON_CONNECTION_OBJECT = new SapImage(
      "s_utcnob.gif",
      "Connection object");

  public static final SapImage ICON_PACKAGE_QUERY = new SapImage(
      "s_pckqry.gif",
      "Query package");

  public static final SapImage ICON_PACKAGE_DYNAMIC = new SapImage(
      "s_pckdyn.gif",
      "Dynamic package");

  public static final SapImage ICON_PACKAGE_STANDARD = new SapImage(
      "s_pckstd.gif",
      "Standard package");

  public static final SapImage ICON_PACKAGE_APPLICATION = new SapImage(
      "s_pckapp.gif",
      "Application package");

  /**
   * This is the last constant declared before the list. A new constant must also be declared above
   * COMPLETE_ICON_LIST, because Java rejects a simple-name forward reference to a static field
   * from an earlier initializer.
   */
  public static final SapImage ICON_XML_DOC = new SapImage(
      "s_xmldoc.gif",
      "XML Document");

  /**
   * Built once during class initialization from the constants already created above it, in a
   * hand-picked order that differs from the declaration order. A constant is in this array only if
   * it is named here, so adding a field above does not add it automatically. The length is simply
   * the number of names in this list.
   */
  public static final SapImage[] COMPLETE_ICON_LIST = {
      ICON_CHECKED,
      ICON_INCOMPLETE,
      ICON_FAILURE,
      ICON_COMPLETE,
      ICON_DISPLAY_TREE,
      ICON_DBOM_SUB_ITEM,
      ICON_REFERENCE_LIST,
      ICON_FILTER,
      ICON_ARROW_RIGHT,
      ICON_ARROW_LEFT,
      ICON_WF_WORKITEM_READY,
      ICON_POSITIVE,
      ICON_NEGATIVE,
      ICON_LOCKED,
      ICON_UNLOCKED,
      ICON_DISPLAY,
      ICON_DELETE,
      ICON_TEST,
      ICON_SEARCH,
      ICON_COPY_OBJECT,
      ICON_SELECT_DETAIL,
      ICON_INSERT_ROW,
      ICON_DELETE_ROW,
      ICON_TABLE_SETTINGS,
      ICON_REPLACE,
      ICON_CHECK,
      ICON_GENERATE,
      ICON_MOVE,
      ICON_RETRIEVE,
      ICON_REFRESH,
      ICON_SKIP,
      ICON_TOOLS,
      ICON_COMPARE,
      ICON_IMPORT,
      ICON_EXPORT,
      ICON_ZOOM_IN,
      ICON_HISTORY,
      ICON_EXPAND_ALL,
      ICON_COLLAPSE_ALL,
      ICON_TOTAL_LEFT,
      ICON_TOTAL_RIGHT,
      ICON_CHANGE,
      ICON_COLUMN_LEFT,
      ICON_COLUMN_RIGHT,
      ICON_PAGE_RIGHT,
      ICON_PAGE_LEFT,
      ICON_PREVIOUS_VALUE,
      ICON_NEXT_VALUE,
      ICON_CALCULATION,
      ICON_GRAPHICS,
      ICON_INFORMATION,
      ICON_ADDRESS,
      ICON_OKAY,
      ICON_CANCEL,
      ICON_MESSAGE_WARNING,
      ICON_MESSAGE_ERROR,
      ICON_MESSAGE_QUESTION,
      ICON_MESSAGE_CRITICAL,
      ICON_TIME,
      ICON_DATE,
      ICON_SYSTEM_OKAY,
      ICON_SYSTEM_CUT,
      ICON_SYSTEM_COPY,
      ICON_SYSTEM_PASTE,
      ICON_SYSTEM_UNDO,
      ICON_SYSTEM_MARK,
      ICON_STACK,
      ICON_ACTIVATE,
      ICON_SORT_UP,
      ICON_SORT_DOWN,
      ICON_TOGGLE_DISPLAY_CHANGE,
      ICON_PREVIOUS_NODE,
      ICON_NEXT_NODE,
      ICON_TREE,
      ICON_INSERT_RELATION,
      ICON_HEADER,
      ICON_OVERVIEW,
      ICON_EXPAND,
      ICON_COLLAPSE,
      ICON_SUM,
      ICON_TRANSPORT,
      ICON_RENAME,
      ICON_NEXT_HIERARCHY_LEVEL,
      ICON_PREVIOUS_HIERARCHY_LEVEL,
      ICON_SYSTEM_REDO,
      ICON_ZOOM_OUT,
      ICON_LED_GREEN,
      ICON_LED_RED,
      ICON_LED_YELLOW,
      ICON_SYSTEM_EXTENDED_HELP,
      ICON_RELEASE,
      ICON_OO_INHERITANCE,
      ICON_OO_INTERFACE_IC,
      ICON_SELECTION,
      ICON_FENCING,
      ICON_SYSTEM_SHORTCUT,
      ICON_SIMULATE,
      ICON_ACTIVE_INACTIVE,
      ICON_DIMENSION,
      ICON_OPERATION,
      ICON_ACTIVITY,
      ICON_DISPO_LEVEL,
      ICON_MODEL,
      ICON_PLANT,
      ICON_RELATIONSHIP,
      ICON_RESOURCE,
      ICON_REPORT,
      ICON_WORKPLACE,
      ICON_NEXT_STEP,
      ICON_PREVIOUS_STEP,
      ICON_INTERCHANGE,
      ICON_PRESENCE,
      ICON_ABSENCE,
      ICON_EXTRA,
      ICON_RELATION,
      ICON_WIZARD,
      ICON_JOB,
      ICON_WF_LINK,
      ICON_WF_UNLINK,
      ICON_WF_WORKITEM_READY,
      ICON_WF_WORKITEM_CANCEL,
      ICON_PROTOCOL,
      ICON_PACKING,
      ICON_UNPACK,
      ICON_EMPTY_HANDLING_UNIT,
      ICON_CONNECT,
      ICON_DISCONNECT,
      ICON_TOTAL_UP,
      ICON_TOTAL_DOWN,
      ICON_PAGE_UP,
      ICON_PAGE_DOWN,
      ICON_ROUTING_SUB_OPERATION,
      ICON_ROUTING_REF_SUB_OPERATION,
      ICON_TRANSLATION,
      ICON_TRANSLATION_SHOW,
      ICON_DISTRIBUTE,
      ICON_TERMINOLOGY,
      ICON_SICKNESS,
      ICON_HOLIDAY,
      ICON_AGGREGATE,
      ICON_SCRAP,
      ICON_INCLUDE_OBJECTS,
      ICON_TRANSFER,
      ICON_SAP,
      ICON_INCOMING_OBJECT,
      ICON_OUTGOING_OBJECT,
      ICON_HOLD,
      ICON_HOLD_UNDO,
      ICON_TREND_DOWN,
      ICON_TREND_DECREASING,
      ICON_TREND_UNCHANGED,
      ICON_TREND_RISING,
      ICON_TREND_UP,
      ICON_HELPASSISTENT_ON,
      ICON_HELPASSISTENT_OFF,
      ICON_DIALOGHELP,
      ICON_GRID,
      ICON_MAIN_GRID,
      ICON_DATABASE_TABLE,
      ICON_CONNECTION_OBJECT,
      ICON_PACKAGE_QUERY,
      ICON_PACKAGE_DYNAMIC,
      ICON_PACKAGE_STANDARD,
      ICON_PACKAGE_APPLICATION,
      ICON_XML_DOC };

  /**
   * Plugin part of getImageId. It is set once by the four-argument constructor, which every other
   * constructor chains to.
   */
  private String pluginId;

  /**
   * Prefix joined directly before fileName in getFilePath, so it needs its own trailing slash.
   */
  private String fileDirectory;

  /**
   * Bare file name inside fileDirectory, for example s_comple.gif, with no directory part.
   */
  private String fileName;

  /**
   * Human-readable label, returned unchanged by getShortText.
   */
  private String shortText;

  /**
   * Used by every constant above. It fills in PLUGIN_ID and SAP_ICONS_DIRECTORY, so ICON_FILTER
   * ends up with the path icons/sap/s_b_filt.gif. Because it is private, subclasses cannot use it
   * and must name their plugin id through a protected constructor.
   */
  private SapImage(String fileName, String shortText) {
    this(PLUGIN_ID, SAP_ICONS_DIRECTORY, fileName, shortText);
  }

  /**
   * For subclasses whose images sit in the default directory. For example, PLUGIN_ID with file
   * a.gif gives the path icons/a.gif and the id com.dranero.util:icons/a.gif.
   */
  protected SapImage(String pluginId, String fileName, String shortText) {
    this(pluginId, DEFAULT_ICONS_DIRECTORY, fileName, shortText);
  }

  /**
   * The only place the fields are assigned; the other two constructors chain here. No argument is
   * checked, so null values are stored as given and only show up later, when the path or id is
   * built.
   */
  protected SapImage(
      String pluginId,
      String fileDirectory,
      String fileName,
      String shortText) {
    this.pluginId = pluginId;
    this.fileDirectory = fileDirectory;
    this.fileName = fileName;
    this.shortText = shortText;
  }

  @Override
  public String getFilePath() {
    // Goes through the getters rather than the fields, so a subclass override is honoured.
    // StringBuffer appends a null directory or name as the four letters null, giving for example
    // nulls_comple.gif rather than an exception.
    return new StringBuffer().append(getFileDirectory()).append(getFileName())
        .toString();
  }

  /**
   * Returns the name without its directory. Use getFilePath for the path, and getImageId for the
   * plugin-qualified form.
   */
  @Override
  public String getFileName() {
    return fileName;
  }

  private void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * Returns the label exactly as given to the constructor, including any semicolons or slashes in
   * it.
   */
  @Override
  public String getShortText() {
    return shortText;
  }

  private void setShortText(String shortText) {
    this.shortText = shortText;
  }

  /**
   * Returned with its trailing slash, which is what getFilePath relies on when it appends the file
   * name.
   */
  @Override
  public String getFileDirectory() {
    return fileDirectory;
  }

  /**
   * For the constants in this class this is PLUGIN_ID; for subclass instances it is whatever the
   * protected constructors received.
   */
  @Override
  public String getPluginId() {
    return pluginId;
  }

  private void setFileDirectory(String fileDirectory) {
    this.fileDirectory = fileDirectory;
  }

  private void setPluginId(String pluginId) {
    this.pluginId = pluginId;
  }

  @Override
  public String getImageId() {
    // Joins the plugin id, a colon and getFilePath, so ICON_COMPLETE gives
    // com.dranero.util:icons/sap/s_comple.gif. SapImage does not override equals, so two instances
    // built from equal strings are different objects, yet their id strings compare equal.
    return new StringBuffer().append(getPluginId()).append(":").append(
        getFilePath()).toString();
  }

}
