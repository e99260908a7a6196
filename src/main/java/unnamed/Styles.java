/*
 * Builds a fixed set of named Action style objects when the class is initialized, and registers
 * each one in a shared Hashtable under a lower-case name. resolveStyle finds the style for a
 * GameItem by building selector keys from the screen, parent and item names, then falling back to
 * the item name and finally to the default style. It writes each resolved answer back into the
 * same table, so later calls for that selector hit directly. loadImage keeps an optional image
 * cache keyed by path, and resetStyles empties that cache and asks every registered style to
 * release its resources. The class also holds static references to the running canvas, MIDlet,
 * game loop thread, active layer and two shared commands.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Holds only static state and cannot be instantiated. Everything here lives as long as the class
 * stays loaded, and the static block at the end fills it in once.
 */
public final class Styles {
   /**
    * Maps a resource path to an Image. It stays null until loadImage first caches something.
    * resetStyles empties it but leaves the table object in place.
    */
   protected static Hashtable imageCache;
   /**
    * Named null constants, so style definitions can read "no background" and "no border" instead
    * of a bare null cast.
    */
   public static final Decor noBackground = null;
   public static final BoxItem noBorder = null;
   /**
    * Registered under "default" and returned by both lookup methods when nothing more specific
    * matches. fallbackStyle ends up holding this same object.
    */
   public static Action defaultStyle;
   public static Action playerInfoScreenStyle;
   public static Action browserTextBoldItalicStyle;
   public static Action alertScreenStyle;
   public static Action browserTextBoldStyle;
   public static Action menuBarStyle;
   public static Action browserTextItalicStyle;
   public static Action infoStyle;
   public static Action titleStyle;
   public static Action browserOptionStyle;
   public static Action leftCommandStyle;
   public static Action highScoreScreenStyle;
   public static Action scrollBarStyle;
   public static Action browserOptionItemStyle;
   public static Action browserStyle;
   public static Action questionStyle;
   public static Action rssDescriptionAlertStyle;
   public static Action screenInfoStyle;
   public static Action mainScreenStyle;
   public static Action logoStyle;
   public static Action gameScreenStyle;
   public static Action browserTextStyle;
   public static Action hocenverTopLabelStyle;
   public static Action menuItemStyle;
   public static Action browserChoiceGroupExclusiveStyle;
   /**
    * Registered under the key "timeremaning", which is also the name passed to its constructor. A
    * lookup must use that exact spelling to find it.
    */
   public static Action timeRemainingStyle;
   public static Action browserRadioStyle;
   public static Action rightCommandStyle;
   public static Action browserTextCodeStyle;
   public static Action browserChoiceGroupMultipleStyle;
   public static Action leftLabelStyle;
   public static Action browserCheckboxStyle;
   public static Action focusedStyle;
   public static Action keyDimensionStyle;
   public static Action keySpaceDimensionStyle;
   public static Action keyBlankStyle;
   public static Action keyboardStyle;
   public static Action keyboardViewStyle;
   public static Action keyboardViewHeaderStyle;
   public static Action keyPressedStyle;
   public static Action keyFocusedStyle;
   public static Action keySpacePressedStyle;
   public static Action keySpaceFocusedStyle;
   public static Action keyRowFocusedStyle;
   public static Action keyboardViewSubmitFocusedStyle;
   public static Action keyboardViewSubmitPressedStyle;
   public static Action keyboardViewDisplayFocusedStyle;
   public static Action inputTextLabelStyle;
   public static Action choiceItemGiaButtonFocusedStyle;
   public static Action verChoiceItemHasRadioBoxFocusedStyle;
   public static Action menuCommandFocusedStyle;
   public static Action menuFocusedStyle;
   public static Action supportCommandUsedFocusedStyle;
   public static Action browserInputFocStyle;
   public static Action verticalChoiceFocusedStyle;
   public static Action supportCommandFocusedStyle;
   public static Action browserLinkFocStyle;
   public static Action choiceItemFocusedStyle;
   public static Action defaultTableFocusedStyle;
   public static Action verChoiceItemFocusedStyle;
   public static Action browserChoiceGroupPopupFocusedStyle;
   public static Action choiceGroupLabelStyle;
   public static Action horizontalChoiceFocusedStyle;
   public static Action itemTextInputFocusedStyle;
   public static Action browserChoiceGroupPopupStyle;
   public static Action choiceItemStyle;
   public static Action choiceItemGiaButtonStyle;
   public static Action verChoiceItemHasRadioBoxStyle;
   public static Action defaultTableStyle;
   public static Action menuStyle;
   public static Action menuCommandStyle;
   public static Action browserInputStyle;
   public static Action verChoiceItemStyle;
   public static Action supportCommandUsedStyle;
   public static Action browserLinkStyle;
   public static Action verticalChoiceStyle;
   public static Action itemTextInputStyle;
   public static Action supportCommandStyle;
   public static Action horizontalChoiceStyle;
   public static Action keyStyle;
   public static Action keySpaceStyle;
   public static Action keyShiftStyle;
   public static Action keyDeleteStyle;
   public static Action keyClearStyle;
   public static Action keyAbcStyle;
   public static Action key123Style;
   public static Action keyRowStyle;
   public static Action keyboardViewSubmitStyle;
   public static Action keyboardViewDisplayStyle;
   /**
    * Every named style goes into this table, keyed by the same string passed as its Action name.
    * resolveStyle later adds selector keys such as "screen>item" that point to existing styles, so
    * the table grows at run time and is never pruned here. The 89 only sets the initial capacity;
    * Hashtable grows past it. This field is declared above the static block, so it already exists
    * when initStyles runs.
    */
   static final Hashtable styleRegistry = new Hashtable(89);
   /**
    * Set in the static block right after initStyles, so it refers to the same object as
    * defaultStyle.
    */
   public static Action fallbackStyle;
   /**
    * Shared application-wide references. Nothing in this class assigns them, so they stay null
    * until some other code sets them.
    */
   public static CommandLayer activeLayer;
   public static GameCanvas canvas;
   public static MIDlet midlet;
   public static GameLoopThread gameLoop;
   /**
    * Declared final but assigned in the static block, since Java requires a static final field to
    * be set exactly once during class initialization.
    */
   public static final AppCommand okButton;
   public static final AppCommand cancelButton;

   /**
    * A private constructor, so the class is only used through its static members.
    */
   private Styles() {
   }

   /**
    * Runs once, from the static block. Styles that refer to other styles, such as focused, pressed
    * or label variants, must be constructed before the style that holds them; otherwise null would
    * be captured in its object array. Registration follows, only after every style exists.
    */
   private static final void initStyles() {
      // The default style has empty arrays and takes noBackground and noBorder, so it has no
      // decoration and no box item. Every lookup that finds nothing ends here.
      defaultStyle = new Action("default", 0, noBackground, noBorder, new short[0], new Object[0]);
      // Each Action takes a name, an int, a Decor, a BoxItem, a short array and an Object array.
      // In every definition here the short array and the Object array have the same length, and
      // the entries line up by position. When adding or removing a setting, change both arrays at
      // the same index.
      playerInfoScreenStyle = new Action("playerinfoscreen", 17, new Background(new MappedInt(0, false)), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)258, (short)341}, new Object[]{new Dimension(0, false), new Dimension(0, false), Action.TRUE, new Integer(20)});
      browserTextBoldItalicStyle = new Action("browsertextbolditalic", 0, (Decor)null, (BoxItem)null, new short[]{(short)209, (short)-14}, new Object[]{Action.TRUE, new Integer(3)});
      alertScreenStyle = new Action("alertscreen", 3, new Background(new MappedInt(0, false)), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)258, (short)341}, new Object[]{new Dimension(0, false), new Dimension(0, false), Action.TRUE, new Integer(20)});
      browserTextBoldStyle = new Action("browsertextbold", 0, (Decor)null, (BoxItem)null, new short[]{(short)209, (short)-14, (short)-17}, new Object[]{Action.TRUE, new Integer(1), new MappedInt(0, false)});
      menuBarStyle = new Action("menubar", 0, new Gradient(4813690, 1790303, 0, 0, 100, true), (BoxItem)null, new short[]{(short)-14, (short)-15}, new Object[]{new Integer(1), new Integer(8)});
      browserTextItalicStyle = new Action("browsertextitalic", 0, (Decor)null, (BoxItem)null, new short[]{(short)209, (short)-14}, new Object[]{Action.TRUE, new Integer(2)});
      infoStyle = new Action("info", 2, (Decor)null, (BoxItem)null, new short[]{(short)-17}, new Object[]{new MappedInt(8421504, false)});
      // Nine shorts match nine values here. Five Dimension objects come first, then an Integer, an
      // Integer, a MappedInt and a final Integer.
      titleStyle = new Action("title", 2049, new Gradient(4813690, 1790303, 0, 0, 100, true), (BoxItem)null, new short[]{(short)-6, (short)-5, (short)-2, (short)-3, (short)-4, (short)-16, (short)-14, (short)-17, (short)-15}, new Object[]{new Dimension(2, false), new Dimension(5, false), new Dimension(0, false), new Dimension(0, false), new Dimension(0, false), new Integer(64), new Integer(1), new MappedInt(16382457, false), new Integer(8)});
      browserOptionStyle = new Action("browseroption", 2049, (Decor)null, (BoxItem)null, new short[]{(short)209}, new Object[]{Action.TRUE});
      leftCommandStyle = new Action("leftcommand", 0, (Decor)null, (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15}, new Object[]{new Integer(1), new MappedInt(16777215, false), new Integer(8)});
      highScoreScreenStyle = new Action("highscorescreen", 17, new Background(new MappedInt(0, false)), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)258, (short)341}, new Object[]{new Dimension(0, false), new Dimension(0, false), Action.TRUE, new Integer(20)});
      scrollBarStyle = new Action("scrollbar", 0, new Background(new MappedInt(16777215, false)), (BoxItem)null, new short[]{(short)119, (short)303, (short)120, (short)31}, new Object[]{new Dimension(3, false), Action.FALSE, new MappedInt(2284834, false), new Dimension(80, true)});
      browserOptionItemStyle = new Action("browseroptionitem", 0, (Decor)null, (BoxItem)null, new short[]{(short)209}, new Object[]{Action.TRUE});
      browserStyle = new Action("browser", 0, (Decor)null, (BoxItem)null, new short[]{(short)209}, new Object[]{Action.TRUE});
      questionStyle = new Action("question", 19, new Shadow(2702626, 10, 10, 255, 2), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)-14, (short)-17, (short)-15}, new Object[]{new Dimension(0, false), new Dimension(2, false), new Integer(1), new MappedInt(9291327, false), new Integer(8)});
      rssDescriptionAlertStyle = new Action("rssdescriptionalert", 0, (Decor)null, (BoxItem)null, new short[]{(short)209}, new Object[]{Action.TRUE});
      screenInfoStyle = new Action("screeninfo", 0, (Decor)null, (BoxItem)null, new short[]{(short)7, (short)-3, (short)-4}, new Object[]{new Integer(1), new Dimension(5, false), new Dimension(17, false)});
      mainScreenStyle = new Action("mainscreen", 35, new ImageBackground(0, "/MenuScreen.png", 3, 20, 0, 0), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)258, (short)341}, new Object[]{new Dimension(0, false), new Dimension(0, false), Action.TRUE, new Integer(20)});
      logoStyle = new Action("logo", 19, new Background(new MappedInt(0, false)), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)258, (short)153, (short)154, (short)341}, new Object[]{new Dimension(0, false), new Dimension(0, false), Action.TRUE, new Integer(1), new Integer(1), new Integer(20)});
      gameScreenStyle = new Action("gamescreen", 51, new Background(new MappedInt(0, false)), (BoxItem)null, new short[]{(short)258, (short)32712, (short)-6}, new Object[]{Action.FALSE, new Dimension(0, false), new Dimension(0, false)});
      browserTextStyle = new Action("browsertext", 0, (Decor)null, (BoxItem)null, new short[]{(short)209}, new Object[]{Action.TRUE});
      hocenverTopLabelStyle = new Action("hocenvertoplabel", 19, new Shadow(2702626, 10, 10, 255, 2), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)-14, (short)-17, (short)-15}, new Object[]{new Dimension(4, false), new Dimension(2, false), new Integer(1), new MappedInt(16777215, false), new Integer(8)});
      menuItemStyle = new Action("menuitem", 1, (Decor)null, (BoxItem)null, new short[]{(short)-17, (short)-15, (short)149, (short)148, (short)147}, new Object[]{new MappedInt(16777215, false), new Integer(8), new Integer(10), new Integer(8), new MappedInt(255, false)});
      browserChoiceGroupExclusiveStyle = new Action("browserchoicegroupexclusive", 0, (Decor)null, (BoxItem)null, new short[]{(short)209}, new Object[]{Action.TRUE});
      timeRemainingStyle = new Action("timeremaning", 18, new Shadow(10066227, 10, 10, 255, 2), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)-14, (short)-17, (short)-15}, new Object[]{new Dimension(0, false), new Dimension(2, false), new Integer(1), new MappedInt(16777215, false), new Integer(8)});
      browserRadioStyle = new Action("browserradio", 0, (Decor)null, (BoxItem)null, new short[]{(short)209}, new Object[]{Action.TRUE});
      rightCommandStyle = new Action("rightcommand", 2, (Decor)null, (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15}, new Object[]{new Integer(1), new MappedInt(16777215, false), new Integer(8)});
      browserTextCodeStyle = new Action("browsertextcode", 0, (Decor)null, (BoxItem)null, new short[]{(short)209, (short)-16}, new Object[]{Action.TRUE, new Integer(32)});
      browserChoiceGroupMultipleStyle = new Action("browserchoicegroupmultiple", 0, (Decor)null, (BoxItem)null, new short[]{(short)209}, new Object[]{Action.TRUE});
      leftLabelStyle = new Action("leftlabel", 17, new Shadow(2702626, 10, 10, 255, 2), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)-14, (short)-17, (short)-15}, new Object[]{new Dimension(0, false), new Dimension(2, false), new Integer(1), new MappedInt(9291327, false), new Integer(8)});
      browserCheckboxStyle = new Action("browsercheckbox", 0, (Decor)null, (BoxItem)null, new short[]{(short)209}, new Object[]{Action.TRUE});
      focusedStyle = new Action("focused", 2051, new Shadow(10140105, 8, 8, 16747146, 2), (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15, (short)-6}, new Object[]{new Integer(1), new MappedInt(0, false), new Integer(8), new Dimension(5, false)});
      keyDimensionStyle = new Action("keydimension", 0, (Decor)null, (BoxItem)null, new short[]{(short)144, (short)58}, new Object[]{new Dimension(15, true), new Dimension(15, true)});
      keySpaceDimensionStyle = new Action("keyspacedimension", 0, (Decor)null, (BoxItem)null, new short[]{(short)144, (short)58}, new Object[]{new Dimension(15, true), new Dimension(45, true)});
      keyBlankStyle = new Action("keyblank", 0, (Decor)null, (BoxItem)null, new short[]{(short)144, (short)58}, new Object[]{new Dimension(15, true), new Dimension(15, true)});
      keyboardStyle = new Action("keyboard", 0, (Decor)null, (BoxItem)null, new short[]{(short)-5, (short)-4, (short)-6}, new Object[]{new Dimension(3, true), new Dimension(3, true), new Dimension(0, false)});
      keyboardViewStyle = new Action("keyboardview", 51, new Background(new MappedInt(16777215, false)), (BoxItem)null, new short[]{(short)-6}, new Object[]{new Dimension(0, false)});
      keyboardViewHeaderStyle = new Action("keyboardviewheader", 0, (Decor)null, (BoxItem)null, new short[]{(short)4, (short)-6, (short)381}, new Object[]{new Integer(2), new Dimension(0, false), Action.FALSE});
      keyPressedStyle = new Action("keypressed", 51, new Background(new MappedInt(0, false)), new Alignment(0, 1), new short[]{(short)-17, (short)-15, (short)32712, (short)388, (short)144, (short)58}, new Object[]{new MappedInt(16777215, false), new Integer(16), new Dimension(1, true), new Integer(51), new Dimension(15, true), new Dimension(15, true)});
      keyFocusedStyle = new Action("keyfocused", 51, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)-17, (short)-15, (short)388, (short)144, (short)58}, new Object[]{new Dimension(1, true), new MappedInt(0, false), new Integer(16), new Integer(51), new Dimension(15, true), new Dimension(15, true)});
      keySpacePressedStyle = new Action("keyspacepressed", 51, new Background(new MappedInt(0, false)), new Alignment(0, 1), new short[]{(short)-17, (short)-15, (short)32712, (short)144, (short)58}, new Object[]{new MappedInt(16777215, false), new Integer(16), new Dimension(1, true), new Dimension(15, true), new Dimension(45, true)});
      keySpaceFocusedStyle = new Action("keyspacefocused", 51, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)-17, (short)-15, (short)144, (short)58}, new Object[]{new Dimension(1, true), new MappedInt(0, false), new Integer(16), new Dimension(15, true), new Dimension(45, true)});
      // Built before keyRowStyle, which stores this object as one of its values.
      keyRowFocusedStyle = new Action("keyrowfocused", 3, (Decor)null, (BoxItem)null, new short[]{(short)39, (short)-6}, new Object[]{new ScrollRowContainer(), new Dimension(0, false)});
      keyboardViewSubmitFocusedStyle = new Action("keyboardviewsubmitfocused", 48, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)144, (short)58, (short)388}, new Object[]{new Dimension(1, true), new Dimension(15, true), new Dimension(15, true), new Integer(51)});
      keyboardViewSubmitPressedStyle = new Action("keyboardviewsubmitpressed", 48, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)144, (short)58, (short)388}, new Object[]{new Dimension(1, true), new Dimension(15, true), new Dimension(15, true), new Integer(51)});
      keyboardViewDisplayFocusedStyle = new Action("keyboardviewdisplayfocused", 2096, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)388, (short)369, (short)412}, new Object[]{new Dimension(1, true), new Integer(49), new Integer(1), new Integer(1)});
      // Built ahead of itemTextInputFocusedStyle and itemTextInputStyle, both of which embed this
      // object as a value.
      inputTextLabelStyle = new Action("inputtextlabel", 512, (Decor)null, (BoxItem)null, new short[]{(short)-17, (short)-15, (short)-10}, new Object[]{new MappedInt(16777215, false), new Integer(8), new Dimension(2, false)});
      choiceItemGiaButtonFocusedStyle = new Action("choiceitemgiabuttonfocused", 51, new Shadow(10079232, 8, 8, 255, 2), (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15, (short)32712, (short)-6, (short)12, (short)9, (short)10}, new Object[]{new Integer(1), new MappedInt(16777215, false), new Integer(8), new Dimension(3, false), new Dimension(2, false), "none", "none", "none"});
      verChoiceItemHasRadioBoxFocusedStyle = new Action("verchoiceitemhasradioboxfocused", 2049, new Shadow(10079232, 8, 8, 255, 2), (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15, (short)32712, (short)-6, (short)9, (short)10}, new Object[]{new Integer(1), new MappedInt(16777215, false), new Integer(8), new Dimension(0, false), new Dimension(2, false), "/unselect.png", "/selected.png"});
      menuCommandFocusedStyle = new Action("menucommandfocused", 2051, new ImageBackground(16646140, "/MenuCmd_Hover.png", 3, 20, 0, 0), (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15, (short)-2, (short)-7, (short)-8, (short)150, (short)341}, new Object[]{new Integer(1), new MappedInt(16777215, false), new Integer(8), new Dimension(6, false), new Dimension(2, false), new Dimension(2, false), Action.TRUE, new Integer(20)});
      menuFocusedStyle = new Action("menufocused", 2049, (Decor)null, (BoxItem)null, new short[]{(short)-17, (short)-15, (short)149, (short)148, (short)147}, new Object[]{new MappedInt(15451156, false), new Integer(8), new Integer(10), new Integer(8), new MappedInt(255, false)});
      supportCommandUsedFocusedStyle = new Action("supportcommandusedfocused", 2049, new Shadow(10079232, 8, 8, 255, 2), (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15, (short)32712, (short)-6, (short)12}, new Object[]{new Integer(1), new MappedInt(16711680, false), new Integer(8), new Dimension(0, false), new Dimension(2, false), "none"});
      browserInputFocStyle = new Action("browserinputfoc", 2049, (Decor)null, new Outline(1321040, 2, 10, 10), new short[]{(short)-6, (short)209}, new Object[]{new Dimension(1, false), Action.TRUE});
      verticalChoiceFocusedStyle = new Action("verticalchoicefocused", 35, (Decor)null, (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15, (short)32712, (short)-7, (short)-8, (short)39}, new Object[]{new Integer(1), new MappedInt(16777215, false), new Integer(8), new Dimension(2, false), new Dimension(2, false), new Dimension(2, false), new Spacer()});
      supportCommandFocusedStyle = new Action("supportcommandfocused", 2049, new Shadow(10079232, 8, 8, 255, 2), (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15, (short)32712, (short)-6, (short)12}, new Object[]{new Integer(1), new MappedInt(16777215, false), new Integer(8), new Dimension(0, false), new Dimension(2, false), "none"});
      browserLinkFocStyle = new Action("browserlinkfoc", 0, (Decor)null, (BoxItem)null, new short[]{(short)209, (short)-10, (short)-8, (short)-14, (short)-17}, new Object[]{Action.TRUE, new Dimension(1, false), new Dimension(1, false), new Integer(1), new MappedInt(16711680, false)});
      // The "%INDEX%" token is kept literally in the path string. Nothing in this class
      // substitutes it.
      choiceItemFocusedStyle = new Action("choiceitemfocused", 19, (Decor)null, (BoxItem)null, new short[]{(short)6, (short)-14, (short)-17, (short)-15, (short)150}, new Object[]{"/SelChoice%INDEX%.png", new Integer(1), new MappedInt(16777215, false), new Integer(8), Action.TRUE});
      defaultTableFocusedStyle = new Action("defaulttablefocused", 2048, new Highlight(14671786, 8, 8), new Outline(3355443, 3, 10, 10), new short[]{(short)-12, (short)-6, (short)32712, (short)-17, (short)-15}, new Object[]{new Dimension(3, false), new Dimension(1, false), new Dimension(4, false), new MappedInt(8421504, false), new Integer(8)});
      verChoiceItemFocusedStyle = new Action("verchoiceitemfocused", 2049, new Shadow(16294698, 8, 8, 255, 2), (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15, (short)32712, (short)-6, (short)12}, new Object[]{new Integer(1), new MappedInt(16777215, false), new Integer(8), new Dimension(0, false), new Dimension(2, false), "none"});
      browserChoiceGroupPopupFocusedStyle = new Action("browserchoicegrouppopupfocused", 0, new Background(new MappedInt(12632256, false)), (BoxItem)null, new short[]{(short)209}, new Object[]{Action.TRUE});
      // Unlike defaultStyle, this passes null for both arrays rather than empty arrays. It is
      // built here because the two horizontal choice styles just below store it as a value.
      choiceGroupLabelStyle = new Action("choicegrouplabel", 0, (Decor)null, (BoxItem)null, (short[])null, (Object[])null);
      // Two of the values in this array are null and sit at the positions matching 135 and 134.
      // The array length still equals the short array length.
      horizontalChoiceFocusedStyle = new Action("horizontalchoicefocused", 51, new Highlight(0, 8, 8), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)3, (short)-14, (short)-17, (short)-15, (short)132, (short)39, (short)135, (short)134}, new Object[]{new Dimension(2, false), new Dimension(2, false), choiceGroupLabelStyle, new Integer(1), new MappedInt(16777215, false), new Integer(8), Action.FALSE, new ArrowCarousel(), null, null});
      itemTextInputFocusedStyle = new Action("itemtextinputfocused", 2048, new Background(new MappedInt(16777215, false)), new Alignment(0, 1), new short[]{(short)-6, (short)150, (short)30, (short)29, (short)32, (short)3}, new Object[]{new Dimension(2, false), Action.FALSE, new MappedInt(16711680, false), Action.FALSE, Action.TRUE, inputTextLabelStyle});
      // From here on, the value paired with short 1 is a style object built earlier in this
      // method, usually the matching focused variant. That is why every focused variant appears
      // above its base style.
      browserChoiceGroupPopupStyle = new Action("browserchoicegrouppopup", 0, new Background(new MappedInt(16777215, false)), (BoxItem)null, new short[]{(short)209, (short)1}, new Object[]{Action.TRUE, browserChoiceGroupPopupFocusedStyle});
      // Stores choiceItemFocusedStyle by reference. Changing that focused style object later is
      // also seen through this style.
      choiceItemStyle = new Action("choiceitem", 19, (Decor)null, (BoxItem)null, new short[]{(short)-14, (short)-17, (short)-15, (short)150, (short)6, (short)1}, new Object[]{new Integer(1), new MappedInt(8421504, false), new Integer(8), Action.TRUE, "/Choice%INDEX%.png", choiceItemFocusedStyle});
      choiceItemGiaButtonStyle = new Action("choiceitemgiabutton", 51, new Shadow(0, 10, 10, 16776960, 1), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)-14, (short)-17, (short)-15, (short)12, (short)9, (short)10, (short)1}, new Object[]{new Dimension(3, false), new Dimension(2, false), new Integer(1), new MappedInt(16777215, false), new Integer(8), "none", "none", "none", choiceItemGiaButtonFocusedStyle});
      verChoiceItemHasRadioBoxStyle = new Action("verchoiceitemhasradiobox", 2049, new Shadow(0, 10, 10, 16776960, 1), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)-14, (short)-17, (short)-15, (short)9, (short)10, (short)1}, new Object[]{new Dimension(0, false), new Dimension(2, false), new Integer(1), new MappedInt(16777215, false), new Integer(8), "/unselect.png", "/selected.png", verChoiceItemHasRadioBoxFocusedStyle});
      // Holds defaultTableFocusedStyle, which in turn has its own Highlight and Outline, while
      // this base style has no box item.
      defaultTableStyle = new Action("defaulttable", 2048, new Highlight(14671786, 8, 8), (BoxItem)null, new short[]{(short)32712, (short)-11, (short)-6, (short)-17, (short)-15, (short)1}, new Object[]{new Dimension(4, false), new Dimension(6, false), new Dimension(3, false), new MappedInt(8421504, false), new Integer(8), defaultTableFocusedStyle});
      // The Pair decor combines two MappedInt values with a third int argument. The value paired
      // with 1 is menuFocusedStyle, built earlier in the method.
      menuStyle = new Action("menu", 0, new Pair(new MappedInt(26035, false), new MappedInt(3618615, false), 1), (BoxItem)null, new short[]{(short)-17, (short)-15, (short)1}, new Object[]{new MappedInt(16777215, false), new Integer(8), menuFocusedStyle});
      menuCommandStyle = new Action("menucommand", 2051, new ImageBackground(16646140, "/MenuCmd.png", 3, 20, 0, 0), (BoxItem)null, new short[]{(short)-2, (short)-7, (short)-8, (short)-14, (short)-17, (short)-15, (short)150, (short)1, (short)341}, new Object[]{new Dimension(6, false), new Dimension(2, false), new Dimension(2, false), new Integer(1), new MappedInt(16777215, false), new Integer(8), Action.TRUE, menuCommandFocusedStyle, new Integer(20)});
      browserInputStyle = new Action("browserinput", 2049, (Decor)null, new Outline(1987926, 1, 10, 10), new short[]{(short)209, (short)-6, (short)1}, new Object[]{Action.TRUE, new Dimension(2, false), browserInputFocStyle});
      verChoiceItemStyle = new Action("verchoiceitem", 2049, new Shadow(0, 10, 10, 16776960, 1), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)-14, (short)-17, (short)-15, (short)12, (short)1}, new Object[]{new Dimension(0, false), new Dimension(2, false), new Integer(1), new MappedInt(16777215, false), new Integer(8), "none", verChoiceItemFocusedStyle});
      supportCommandUsedStyle = new Action("supportcommandused", 2049, new Shadow(0, 10, 10, 16776960, 1), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)-14, (short)-17, (short)-15, (short)12, (short)1}, new Object[]{new Dimension(0, false), new Dimension(2, false), new Integer(1), new MappedInt(16711680, false), new Integer(8), "none", supportCommandUsedFocusedStyle});
      browserLinkStyle = new Action("browserlink", 0, (Decor)null, (BoxItem)null, new short[]{(short)209, (short)-10, (short)-8, (short)-14, (short)-17, (short)1}, new Object[]{Action.TRUE, new Dimension(1, false), new Dimension(1, false), new Integer(1), new MappedInt(255, false), browserLinkFocStyle});
      verticalChoiceStyle = new Action("verticalchoice", 35, (Decor)null, (BoxItem)null, new short[]{(short)32712, (short)-7, (short)-8, (short)39, (short)1}, new Object[]{new Dimension(2, false), new Dimension(2, false), new Dimension(2, false), new Spacer(), verticalChoiceFocusedStyle});
      // Shares inputTextLabelStyle with its focused variant, so both states point to one label
      // style object.
      itemTextInputStyle = new Action("itemtextinput", 2065, new Background(new MappedInt(8421504, false)), new Alignment(0, 1), new short[]{(short)-6, (short)150, (short)30, (short)29, (short)32, (short)3, (short)1}, new Object[]{new Dimension(2, false), Action.FALSE, new MappedInt(16711680, false), Action.FALSE, Action.TRUE, inputTextLabelStyle, itemTextInputFocusedStyle});
      supportCommandStyle = new Action("supportcommand", 2049, new Shadow(0, 10, 10, 16776960, 1), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)-14, (short)-17, (short)-15, (short)12, (short)1}, new Object[]{new Dimension(0, false), new Dimension(2, false), new Integer(1), new MappedInt(16777215, false), new Integer(8), "none", supportCommandFocusedStyle});
      horizontalChoiceStyle = new Action("horizontalchoice", 51, new Highlight(0, 8, 8), (BoxItem)null, new short[]{(short)32712, (short)-6, (short)3, (short)-14, (short)-17, (short)-15, (short)132, (short)39, (short)135, (short)134, (short)1}, new Object[]{new Dimension(2, false), new Dimension(2, false), choiceGroupLabelStyle, new Integer(1), new MappedInt(16777215, false), new Integer(8), Action.FALSE, new ArrowCarousel(), null, null, horizontalChoiceFocusedStyle});
      // Each keyboard key style stores the same keyPressedStyle and keyFocusedStyle objects,
      // paired with 292 and 1. The keyshift, keydelete, keyclear, keyabc and key123 styles below
      // repeat these arrays value for value. A change to either shared object applies to all of
      // them at once.
      keyStyle = new Action("key", 51, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)-17, (short)-15, (short)388, (short)292, (short)1, (short)144, (short)58}, new Object[]{new Dimension(1, true), new MappedInt(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
      // The space key uses its own pressed and focused variants. It also carries a 45 Dimension
      // where the other keys carry 15, matching keySpaceDimensionStyle.
      keySpaceStyle = new Action("keyspace", 51, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)-17, (short)-15, (short)292, (short)1, (short)144, (short)58}, new Object[]{new Dimension(1, true), new MappedInt(0, false), new Integer(16), keySpacePressedStyle, keySpaceFocusedStyle, new Dimension(15, true), new Dimension(45, true)});
      keyShiftStyle = new Action("keyshift", 51, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)-17, (short)-15, (short)388, (short)292, (short)1, (short)144, (short)58}, new Object[]{new Dimension(1, true), new MappedInt(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
      keyDeleteStyle = new Action("keydelete", 51, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)-17, (short)-15, (short)388, (short)292, (short)1, (short)144, (short)58}, new Object[]{new Dimension(1, true), new MappedInt(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
      keyClearStyle = new Action("keyclear", 51, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)-17, (short)-15, (short)388, (short)292, (short)1, (short)144, (short)58}, new Object[]{new Dimension(1, true), new MappedInt(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
      keyAbcStyle = new Action("keyabc", 51, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)-17, (short)-15, (short)388, (short)292, (short)1, (short)144, (short)58}, new Object[]{new Dimension(1, true), new MappedInt(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
      key123Style = new Action("key123", 51, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)-17, (short)-15, (short)388, (short)292, (short)1, (short)144, (short)58}, new Object[]{new Dimension(1, true), new MappedInt(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
      keyRowStyle = new Action("keyrow", 3, (Decor)null, (BoxItem)null, new short[]{(short)39, (short)-6, (short)1}, new Object[]{new ScrollRowContainer(), new Dimension(0, false), keyRowFocusedStyle});
      // Holds both keyboardViewSubmitFocusedStyle and keyboardViewSubmitPressedStyle, which
      // therefore had to be constructed above.
      keyboardViewSubmitStyle = new Action("keyboardviewsubmit", 48, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)144, (short)58, (short)388, (short)1, (short)292}, new Object[]{new Dimension(1, true), new Dimension(15, true), new Dimension(15, true), new Integer(51), keyboardViewSubmitFocusedStyle, keyboardViewSubmitPressedStyle});
      keyboardViewDisplayStyle = new Action("keyboardviewdisplay", 2096, (Decor)null, new Alignment(0, 1), new short[]{(short)32712, (short)388, (short)369, (short)412, (short)1}, new Object[]{new Dimension(1, true), new Integer(49), new Integer(1), new Integer(1), keyboardViewDisplayFocusedStyle});
      // Each key string equals the name given to that style's constructor. A lookup by name and
      // the style's own name therefore agree.
      styleRegistry.put("playerinfoscreen", playerInfoScreenStyle);
      styleRegistry.put("browsertextbolditalic", browserTextBoldItalicStyle);
      styleRegistry.put("alertscreen", alertScreenStyle);
      styleRegistry.put("browsertextbold", browserTextBoldStyle);
      styleRegistry.put("menubar", menuBarStyle);
      styleRegistry.put("browsertextitalic", browserTextItalicStyle);
      styleRegistry.put("info", infoStyle);
      styleRegistry.put("title", titleStyle);
      styleRegistry.put("browseroption", browserOptionStyle);
      styleRegistry.put("leftcommand", leftCommandStyle);
      styleRegistry.put("highscorescreen", highScoreScreenStyle);
      styleRegistry.put("scrollbar", scrollBarStyle);
      styleRegistry.put("browseroptionitem", browserOptionItemStyle);
      styleRegistry.put("browser", browserStyle);
      styleRegistry.put("question", questionStyle);
      styleRegistry.put("rssdescriptionalert", rssDescriptionAlertStyle);
      styleRegistry.put("screeninfo", screenInfoStyle);
      styleRegistry.put("mainscreen", mainScreenStyle);
      styleRegistry.put("logo", logoStyle);
      styleRegistry.put("gamescreen", gameScreenStyle);
      styleRegistry.put("browsertext", browserTextStyle);
      styleRegistry.put("hocenvertoplabel", hocenverTopLabelStyle);
      styleRegistry.put("menuitem", menuItemStyle);
      styleRegistry.put("browserchoicegroupexclusive", browserChoiceGroupExclusiveStyle);
      styleRegistry.put("timeremaning", timeRemainingStyle);
      styleRegistry.put("browserradio", browserRadioStyle);
      // Registering the default style makes a lookup of "default" return it. It also means
      // resetStyles reaches it when releasing resources.
      styleRegistry.put("default", defaultStyle);
      styleRegistry.put("rightcommand", rightCommandStyle);
      styleRegistry.put("browsertextcode", browserTextCodeStyle);
      styleRegistry.put("browserchoicegroupmultiple", browserChoiceGroupMultipleStyle);
      styleRegistry.put("leftlabel", leftLabelStyle);
      styleRegistry.put("browsercheckbox", browserCheckboxStyle);
      styleRegistry.put("focused", focusedStyle);
      styleRegistry.put("keydimension", keyDimensionStyle);
      styleRegistry.put("keyspacedimension", keySpaceDimensionStyle);
      styleRegistry.put("keyblank", keyBlankStyle);
      styleRegistry.put("keyboard", keyboardStyle);
      styleRegistry.put("keyboardview", keyboardViewStyle);
      styleRegistry.put("keyboardviewheader", keyboardViewHeaderStyle);
      styleRegistry.put("keypressed", keyPressedStyle);
      styleRegistry.put("keyfocused", keyFocusedStyle);
      styleRegistry.put("keyspacepressed", keySpacePressedStyle);
      styleRegistry.put("keyspacefocused", keySpaceFocusedStyle);
      styleRegistry.put("keyrowfocused", keyRowFocusedStyle);
      styleRegistry.put("keyboardviewsubmitfocused", keyboardViewSubmitFocusedStyle);
      styleRegistry.put("keyboardviewsubmitpressed", keyboardViewSubmitPressedStyle);
      styleRegistry.put("keyboardviewdisplayfocused", keyboardViewDisplayFocusedStyle);
      styleRegistry.put("inputtextlabel", inputTextLabelStyle);
      styleRegistry.put("choiceitemgiabuttonfocused", choiceItemGiaButtonFocusedStyle);
      styleRegistry.put("verchoiceitemhasradioboxfocused", verChoiceItemHasRadioBoxFocusedStyle);
      styleRegistry.put("menucommandfocused", menuCommandFocusedStyle);
      styleRegistry.put("menufocused", menuFocusedStyle);
      styleRegistry.put("supportcommandusedfocused", supportCommandUsedFocusedStyle);
      styleRegistry.put("browserinputfoc", browserInputFocStyle);
      styleRegistry.put("verticalchoicefocused", verticalChoiceFocusedStyle);
      styleRegistry.put("supportcommandfocused", supportCommandFocusedStyle);
      styleRegistry.put("browserlinkfoc", browserLinkFocStyle);
      styleRegistry.put("choiceitemfocused", choiceItemFocusedStyle);
      styleRegistry.put("defaulttablefocused", defaultTableFocusedStyle);
      styleRegistry.put("verchoiceitemfocused", verChoiceItemFocusedStyle);
      styleRegistry.put("browserchoicegrouppopupfocused", browserChoiceGroupPopupFocusedStyle);
      styleRegistry.put("choicegrouplabel", choiceGroupLabelStyle);
      styleRegistry.put("horizontalchoicefocused", horizontalChoiceFocusedStyle);
      styleRegistry.put("itemtextinputfocused", itemTextInputFocusedStyle);
      styleRegistry.put("browserchoicegrouppopup", browserChoiceGroupPopupStyle);
      styleRegistry.put("choiceitem", choiceItemStyle);
      styleRegistry.put("choiceitemgiabutton", choiceItemGiaButtonStyle);
      styleRegistry.put("verchoiceitemhasradiobox", verChoiceItemHasRadioBoxStyle);
      styleRegistry.put("defaulttable", defaultTableStyle);
      styleRegistry.put("menu", menuStyle);
      styleRegistry.put("menucommand", menuCommandStyle);
      styleRegistry.put("browserinput", browserInputStyle);
      styleRegistry.put("verchoiceitem", verChoiceItemStyle);
      styleRegistry.put("supportcommandused", supportCommandUsedStyle);
      styleRegistry.put("browserlink", browserLinkStyle);
      styleRegistry.put("verticalchoice", verticalChoiceStyle);
      styleRegistry.put("itemtextinput", itemTextInputStyle);
      styleRegistry.put("supportcommand", supportCommandStyle);
      styleRegistry.put("horizontalchoice", horizontalChoiceStyle);
      styleRegistry.put("key", keyStyle);
      styleRegistry.put("keyspace", keySpaceStyle);
      styleRegistry.put("keyshift", keyShiftStyle);
      styleRegistry.put("keydelete", keyDeleteStyle);
      styleRegistry.put("keyclear", keyClearStyle);
      styleRegistry.put("keyabc", keyAbcStyle);
      styleRegistry.put("key123", key123Style);
      styleRegistry.put("keyrow", keyRowStyle);
      styleRegistry.put("keyboardviewsubmit", keyboardViewSubmitStyle);
      styleRegistry.put("keyboardviewdisplay", keyboardViewDisplayStyle);
      // Hashtable.put replaces any earlier value for the same key. Each key repeated from here on
      // maps to the same field as before, so lookups end up with the same objects.
      styleRegistry.put("keydimension", keyDimensionStyle);
      styleRegistry.put("keyspacedimension", keySpaceDimensionStyle);
      styleRegistry.put("key", keyStyle);
      styleRegistry.put("keyspace", keySpaceStyle);
      styleRegistry.put("keyshift", keyShiftStyle);
      styleRegistry.put("keydelete", keyDeleteStyle);
      styleRegistry.put("keyclear", keyClearStyle);
      styleRegistry.put("keyabc", keyAbcStyle);
      styleRegistry.put("key123", key123Style);
      styleRegistry.put("keyblank", keyBlankStyle);
      styleRegistry.put("keyrow", keyRowStyle);
      styleRegistry.put("keyboard", keyboardStyle);
      styleRegistry.put("keyboardview", keyboardViewStyle);
      styleRegistry.put("keyboardviewheader", keyboardViewHeaderStyle);
      styleRegistry.put("keyboardviewsubmit", keyboardViewSubmitStyle);
      styleRegistry.put("keyboardviewdisplay", keyboardViewDisplayStyle);
   }

   // Loads an image, reusing a cached copy; the new image is cached only when requested.
   public static Image loadImage(String path, Object owner, boolean cache) throws IOException {
      Image image;
      // A hit is returned even when cache is false. The cache flag only decides whether a newly
      // created image is stored.
      if (imageCache != null && (image = (Image)imageCache.get(path)) != null) {
         return image;
      } else {
         image = null;
         // Image.createImage throws IOException when the resource cannot be read. The exception
         // reaches the caller before anything is cached.
         image = Image.createImage(path);
         // When cache is false, every call for that path creates a new Image, unless an earlier
         // call cached one.
         if (cache) {
            if (imageCache == null) {
               imageCache = new Hashtable();
            }

            imageCache.put(path, image);
         }

         return image;
      }
   }

   // Tries selectors from most to least specific ("screen>parent>item", "screen item", ...),
   // then the item's own name, then the default; the result is cached under the full selector.
   public static Action resolveStyle(GameItem item) {
      // An item not attached to a layer has no screen name to build selectors from, so it gets the
      // default style and nothing is cached.
      if (item.layer == null) {
         return defaultStyle;
      } else {
         String name = item.name;
         String screenName = item.layer.name;
         Action style = null;
         String key = null;
         // StringBuffer.append of a null String appends the text "null". A null screen or item
         // name therefore still yields a usable key, one that contains "null".
         StringBuffer buffer = new StringBuffer();
         buffer.append(screenName);
         String parentName;
         String fallbackKey;
         // Top-level items use the two-part key "screen>item" and then "screen item". When the
         // first key is found, the method returns at once, with no write-back.
         if (item.parent == null) {
            buffer.append('>').append(name);
            key = buffer.toString();
            style = (Action)styleRegistry.get(key);
            if (style != null) {
               return style;
            }

            // Whatever this lookup yields is cached later under the "screen>item" key, not under
            // the space-separated one.
            style = (Action)styleRegistry.get((new StringBuffer()).append(screenName).append(" ").append(name).toString());
         } else if (item.parent.parent == null) {
            GameItem parent = item.parent;
            parentName = parent.name;
            // When the parent has no name field, resolveName supplies one. Whatever it returns
            // becomes part of both the three-part key and the parent-based fallbacks.
            if (parentName == null) {
               parentName = parent.resolveName();
            }

            buffer.append('>').append(parentName).append('>').append(name);
            key = buffer.toString();
            style = (Action)styleRegistry.get(key);
            if (style != null) {
               return style;
            }

            // The fallbacks are tried in a fixed order: "screen item", "screen*item",
            // "parent>item", "parent item". For parent "menu" and item "x" on screen "s", the keys
            // are "s x", "s*x", "menu>x" and "menu x", and the first one present wins.
            fallbackKey = (new StringBuffer()).append(screenName).append(" ").append(name).toString();
            style = (Action)styleRegistry.get(fallbackKey);
            if (style == null) {
               fallbackKey = (new StringBuffer()).append(screenName).append("*").append(name).toString();
               style = (Action)styleRegistry.get(fallbackKey);
               if (style == null) {
                  fallbackKey = (new StringBuffer()).append(parentName).append(">").append(name).toString();
                  style = (Action)styleRegistry.get(fallbackKey);
                  if (style == null) {
                     fallbackKey = (new StringBuffer()).append(parentName).append(" ").append(name).toString();
                     style = (Action)styleRegistry.get(fallbackKey);
                  }
               }
            }
         }

         // Items nested two or more levels deep skip both branches above. They reach this point
         // with key and style both null, so only the item's own name and then the default are
         // tried.
         if (style == null) {
            // Hashtable.get throws NullPointerException for a null key, so an unnamed item goes
            // straight to the default style.
            if (name != null) {
               style = (Action)styleRegistry.get(name);
            }

            if (style == null) {
               style = defaultStyle;
            }
         }

         // By this point style is never null, because the default fills in any gap. The write-back
         // therefore happens whenever a selector key was built, and it binds that selector to
         // whichever style was found, the default included. Deep items have no key, so they repeat
         // the name lookup on every call.
         if (key != null && style != null) {
            styleRegistry.put(key, style);
         }

         return style;
      }
   }

   /**
    * Looks up by the layer's name only, with no selectors and no caching. A null layer fails on
    * the field access, and a null name makes Hashtable.get throw NullPointerException.
    */
   public static Action lookupStyle(CommandLayer layer) {
      Action style = (Action)styleRegistry.get(layer.name);
      if (style == null) {
         style = defaultStyle;
      }

      return style;
   }

   /**
    * Cached images are dropped, but the cache table itself stays in place for reuse.
    */
   public static void resetStyles() {
      if (imageCache != null) {
         imageCache.clear();
      }

      // The loop walks every value in the registry, including the selector keys added by
      // resolveStyle. An Action stored under several keys has releaseResources called once per
      // key. Entries are not removed, so the styles stay resolvable afterward.
      Enumeration styles = styleRegistry.elements();

      while(styles.hasMoreElements()) {
         ((Action)styles.nextElement()).releaseResources();
      }

   }

   static {
      // Java runs static initializers in textual order. styleRegistry is created before this
      // block, which lets initStyles fill it.
      initStyles();
      // Assigned after initStyles, since defaultStyle is still null before that call.
      fallbackStyle = defaultStyle;
      // Builds the two shared commands from a label and two int arguments. Each final field is
      // assigned here exactly once.
      okButton = new AppCommand("Đồng ý", 4, 2);
      cancelButton = new AppCommand("Hủy bỏ", 3, 3);
   }
}
