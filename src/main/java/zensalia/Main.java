/*
 * Starts the SVG editor application and builds its main window. main sets the locale, loads the
 * resource bundle and command set into static fields, and shows a splash window. It then sets the
 * look and feel, builds and shows the frame on the event thread, and disposes the splash. The
 * constructor registers every command, bar and palette as a listener of the editor desktop, lays
 * out the frame, and restores window and palette geometry from user preferences. Closing the
 * window runs the Exit command, and once the frame is closed the geometry is saved back and the
 * JVM exits.
 */
package zensalia;

import com.jgoodies.plaf.FontSizeHints;
import com.jgoodies.plaf.Options;
import com.jgoodies.plaf.plastic.PlasticLookAndFeel;
import com.jgoodies.plaf.plastic.PlasticXPLookAndFeel;
import com.jgoodies.plaf.plastic.theme.DesertBluer;

import core.swing.CommandManager;
import core.swing.ResourceManager;
import core.text.RectangleFormat;
import core.xml.DOMBuilderException;

import zensalia.dom.DomPalette;
import zensalia.editor.SVGEditorDesktop;
import zensalia.editor.SVGPalette;
import zensalia.layer.LayerPalette;
import zensalia.library.LibraryPalette;
import zensalia.memory.MemoryPalette;
import zensalia.menu.Menu;
import zensalia.menu.MenuBar;
import zensalia.menu.UIDrawBar;
import zensalia.menu.UIMenuBar;
import zensalia.menu.UIPopupBar;
import zensalia.menu.UIStatusBar;
import zensalia.menu.UIToolBar;
import zensalia.overview.OverviewPalette;
import zensalia.properties.PropertiesPalette;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Locale;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * <code>Main</code> 는 임호텝의 메인 클래스이다.
 * 
 * <p>
 * 
 *     메인 클라이언트 클래스인 <code>Main</code> 은 유저 인터페이스 요소만 가진다.
 * 메뉴, 툴바, 팔레트 등의 요소는 {@link zensalia.editor.SVGEditorDesktop} 클래스에
 * 리스너로 등록된다.
 * 
 * </p>
 * 
 * @see zensalia.menu
 * @see zensalia.dom
 * @see zensalia.library
 * @see zensalia.layer
 * @see zensalia.memory
 * @see zensalia.properties
 */

public class Main extends JFrame implements WindowListener {
	
	/*******************************************************
	 * 데이터 
	 *******************************************************/
	
	private static String RESOURCE_NAME;
	/**
	 * Static and set only by main, which must run before any Main is constructed because the
	 * constructor reads both.
	 */
	private static ResourceManager resource;
	private static CommandManager commands;
	
	/*******************************************************
	 * SVG Desktop 
	 *******************************************************/

	private SVGEditorDesktop desktop = new SVGEditorDesktop();
	
	/*******************************************************
	 * Command Action 
	 *******************************************************/
	
	private UIMenuBar menuBar = new UIMenuBar();
	private UIToolBar toolBar = new UIToolBar();
	private UIPopupBar canvasPopupBar = new UIPopupBar.Canvas();
	private UIPopupBar sourcePopupBar = new UIPopupBar.Source();
	private UIPopupBar previewPopupBar = new UIPopupBar.Preview();
	private UIDrawBar drawBar = new UIDrawBar();
	private UIStatusBar statusBar = new UIStatusBar();
	
	/*******************************************************
	 * User View 렌더링 컴포넌트 
	 *******************************************************/
	
	private LibraryPalette libraryPalette = new LibraryPalette(this);
	private LayerPalette layerPalette = new LayerPalette(this);
	private DomPalette treePalette = new DomPalette(this);
	private PropertiesPalette propPalette = new PropertiesPalette(this);
	private MemoryPalette memoryPalette = new MemoryPalette(this);
	private OverviewPalette overviewPalette = new OverviewPalette(this);
	
	/*******************************************************
	 * Constructure
	 *******************************************************/
	
	public Main() throws DOMBuilderException {
		
		/* Attach Commands */
		
		Object[] keys = commands.allKeys();
		Menu menu = null;
		
		// Each command must be a Menu, since another type makes the cast throw ClassCastException,
		// which startApplication catches and prints, so no frame is shown. Every menu is
		// registered with this frame, reports to the status bar and listens to the desktop.
		for (int i=0; i<keys.length; i++) {
			menu = (Menu)commands.getCommand(keys[i]);
			menu.register(this);
			menu.addCommandListener(statusBar);
			desktop.addSVGEditorListener(menu);
		}
		
		// Bars and palettes receive desktop events only once they are added here, and a new
		// palette also needs a branch in palette(String) to be found by key.
		desktop.addSVGEditorListener(menuBar);
		desktop.addSVGEditorListener(toolBar);
		desktop.addSVGEditorListener(canvasPopupBar);
		desktop.addSVGEditorListener(sourcePopupBar);
		desktop.addSVGEditorListener(previewPopupBar);
		desktop.addSVGEditorListener(drawBar);
		desktop.addSVGEditorListener(statusBar);
		
		desktop.addSVGEditorListener(libraryPalette);
		desktop.addSVGEditorListener(layerPalette);
		desktop.addSVGEditorListener(treePalette);
		desktop.addSVGEditorListener(propPalette);
		desktop.addSVGEditorListener(memoryPalette);
		desktop.addSVGEditorListener(overviewPalette);
		
		/* Setting Frames */

		super.setTitle(resource.getString("Main.title"));
		super.setJMenuBar(menuBar);
		super.getContentPane().setLayout(new BorderLayout());
		super.getContentPane().add(toolBar, BorderLayout.NORTH);
		super.getContentPane().add(drawBar, BorderLayout.WEST);
		super.getContentPane().add(desktop, BorderLayout.CENTER);
		super.getContentPane().add(statusBar, BorderLayout.SOUTH);
		// With DO_NOTHING_ON_CLOSE the close button only triggers windowClosing, which hands
		// closing to the Exit command. windowClosed, with its preference save and System.exit,
		// runs only once the frame is disposed.
		super.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		super.addWindowListener(this);
		
		// Runs after the palettes exist because it also sets their bounds and visibility.
		readPreferences();
		
	}

	/*******************************************************
	 * Interface Methods
	 *******************************************************/
	
	public ResourceManager resource() {
		return resource;
	}
	
	public CommandManager commands() {
		return commands;
	}

	public String title() {
		return super.getTitle();
	}
	
	public SVGEditorDesktop desktop() {
		return desktop;
	}
	
	public MenuBar menuBar(String key) {
		return null;
	}
	
	public SVGPalette palette(String key) {
		// Matches key against the runtime class's fully qualified name, so
		// "zensalia.layer.LayerPalette" returns layerPalette when it is exactly that class, and any
		// other key gives null.
		if (libraryPalette.getClass().getName().equals(key))
			return libraryPalette;
		else if (layerPalette.getClass().getName().equals(key))
			return layerPalette;
		else if (treePalette.getClass().getName().equals(key))
			return treePalette;
		else if (propPalette.getClass().getName().equals(key))
			return propPalette;
		else if (memoryPalette.getClass().getName().equals(key))
			return memoryPalette;
		else if (overviewPalette.getClass().getName().equals(key))
			return overviewPalette;
		return null;
	}
	
	/*******************************************************
	 * Local Methods
	 *******************************************************/
	
	/**
	 * Exit
	 */
	private void doCloseAction() {
		// Closing goes through the same command the menu uses, looked up by its key in the command
		// set.
		commands.getCommand("zensalia.menu.file.Exit").actionPerformed(this);
	}
	
	/**
	 * Read desktop preferences
	 */
	private void readPreferences() {
		Preferences pref = Preferences.userNodeForPackage(getClass());
		// Defaults apply when a key has never been stored, such as on first run. The bounds
		// strings go through RectangleFormat.parse and must match what writePreferences stores
		// with RectangleFormat.format under the same keys.
		int state = pref.getInt("Main.extends", JFrame.NORMAL);
		String bounds = pref.get("Main.bounds", "rect(0,0,800,600)");
		String layerBounds = pref.get("Layer.bounds", "rect(500,20,300,300)");
		String treeBounds = pref.get("Dom.bounds", "rect(520,40,300,300)");
		String propBounds = pref.get("Properties.bounds", "rect(540,60,300,300)");
		String libraryBounds = pref.get("Library.bounds", "rect(560,80,300,300)");
		String overviewBounds = pref.get("Overview.bounds", "rect(580,100,300,300)");
		String memoryBounds = pref.get("Memory.bounds", "rect(600,120,300,300)");
		boolean layerVisible = pref.getBoolean("Layer.visible", false);
		boolean treeVisible = pref.getBoolean("Dom.visible", false);
		boolean propVisible = pref.getBoolean("Properties.visible", false);
		boolean libraryVisible = pref.getBoolean("Library.visible", false);
		boolean overviewVisible = pref.getBoolean("Overview.visible", false);
		boolean memoryVisible = pref.getBoolean("Memory.visible", false);
		super.setBounds(RectangleFormat.parse(bounds));
		// The extended state is applied after the bounds, so a frame saved as maximized opens
		// maximized over its restored bounds.
		super.setExtendedState(state);
		layerPalette.setBounds(RectangleFormat.parse(layerBounds));
		treePalette.setBounds(RectangleFormat.parse(treeBounds));
		propPalette.setBounds(RectangleFormat.parse(propBounds));
		libraryPalette.setBounds(RectangleFormat.parse(libraryBounds));
		memoryPalette.setBounds(RectangleFormat.parse(memoryBounds));
		overviewPalette.setBounds(RectangleFormat.parse(overviewBounds));
		if (layerVisible) layerPalette.doCloseAction();
		if (treeVisible) treePalette.doCloseAction();
		if (propVisible) propPalette.doCloseAction();
		if (libraryVisible) libraryPalette.doCloseAction();
		if (memoryVisible) memoryPalette.doCloseAction();
		if (overviewVisible) overviewPalette.doCloseAction();
	}

	/**
	 * Write desktop preferences
	 */
	private void writePreferences() {
		Preferences pref = Preferences.userNodeForPackage(getClass());
		// A frame closed while iconified is stored without the ICONIFIED flag, so the next start
		// does not open minimized.
		int state = super.getExtendedState();
		state &= ~JFrame.ICONIFIED;
		// The frame is set to NORMAL before getBounds is read, so the stored bounds are taken in
		// the normal state.
		super.setExtendedState(JFrame.NORMAL);
		pref.putInt("Main.extends", state);
		pref.put("Main.bounds", RectangleFormat.format(super.getBounds()));
		pref.put("Layer.bounds", RectangleFormat.format(layerPalette.getBounds()));
		pref.put("Dom.bounds", RectangleFormat.format(treePalette.getBounds()));
		pref.put("Properties.bounds", RectangleFormat.format(propPalette.getBounds()));
		pref.put("Library.bounds", RectangleFormat.format(libraryPalette.getBounds()));
		pref.put("Memory.bounds", RectangleFormat.format(memoryPalette.getBounds()));
		pref.put("Overview.bounds", RectangleFormat.format(overviewPalette.getBounds()));
		pref.putBoolean("Layer.visible", layerPalette.isVisible());
		pref.putBoolean("Dom.visible", treePalette.isVisible());
		pref.putBoolean("Properties.visible", propPalette.isVisible());
		pref.putBoolean("Library.visible", libraryPalette.isVisible());
		pref.putBoolean("Memory.visible", memoryPalette.isVisible());
		pref.putBoolean("Overview.visible", overviewPalette.isVisible());
	}

	/*******************************************************
	 * Event Handler 
	 *******************************************************/
	
	public void windowOpened(WindowEvent e) {
	}

	/**
	 * 창을 닫으면 종료 명령을 수행한다.
	 */
	public void windowClosing(WindowEvent e) {
		doCloseAction();
	}

	/**
	 * 환경 설정을 저장하고 프로그램을 종료한다.
	 */
	public void windowClosed(WindowEvent e) {
		// Reached only after the frame is disposed. Saving comes first because System.exit ends
		// the JVM and nothing after it runs.
		writePreferences();
		System.exit(0);
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}
	
	/*******************************************************
	 * Main System Initiator 
	 *******************************************************/

	/**
	 * 프로그램 시작
	 */
	public static void main(String[] args) throws InterruptedException, InvocationTargetException {

		/* Locale */
		
		try {
			// An empty args array makes args[0] throw, and the empty catch swallows that, so the
			// default locale stays. Only a first argument of exactly "-US" switches to US English.
			if (args!= null && "-US".equals(args[0]))
				Locale.setDefault(Locale.US);
		} catch (Exception o) {}
		
		/* Resource */

		RESOURCE_NAME = "zensalia.resources.Main";
		resource = ResourceManager.getBundle(RESOURCE_NAME);
		commands = CommandManager.getSystemBundle();
		
		/* Splash */
		
		IntroDialog intro = new IntroDialog();
		// The splash is shown first, so it stays on screen during the look-and-feel setup and
		// frame construction below.
		intro.show();
		
		/* Initialized */
		
		startGarbageCollector();
		// The look and feel is installed before the frame is built, so the bars and palettes
		// created in Main's field initializers pick it up.
		initializeApplication();
		// invokeAndWait builds the frame on the event dispatch thread and blocks main until the
		// frame has been made visible, so the splash is not disposed earlier.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { startApplication(); }});

		/* Dispose Completed */
		
		intro.dispose();
		intro = null;
		
	}
	
	/**
	 * Look and Feel 과 글꼴을 설정한다.
	 */
	private static void initializeApplication() {
		try {
			UIManager.put("Application.useSystemFontSettings", Boolean.TRUE);
			Options.setGlobalFontSizeHints(FontSizeHints.MIXED);
			Options.setDefaultIconSize(new Dimension(18, 18));
			// Every theme font request returns the same 12-point plain font. An exception anywhere
			// in this block is printed, and the steps after it are skipped.
			PlasticLookAndFeel.setMyCurrentTheme(new DesertBluer() {
				protected Font getFont0() {
					return new Font("굴림", Font.PLAIN, 12);
				}
			});
			UIManager.setLookAndFeel(new PlasticXPLookAndFeel());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 메인 프레임을 생성하여 보여준다.
	 */
	private static void startApplication() {
		try {
			Main frame = new Main();
			frame.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 0.5초마다 가비지 컬렉션을 요청하는 스레드를 시작한다.
	 */
	private static void startGarbageCollector() {
		// The loop ends only if sleep throws, for example on interrupt. The thread is not marked
		// daemon, so it runs until System.exit in windowClosed.
		new Thread() {
			public void run() {
				try {
					for ( ; ; ) {
						System.gc();
						Thread.sleep(500);
					}
				} catch (Exception e) {
					return;
				}
			}
		}.start();
	}
	
	/*******************************************************
	 * Local Class 
	 *******************************************************/

	/**
	 * <code>IntroDialog</code> 는 최초 임호텝을 수행하면 보여주는 시작 화면이다.
	 */
	public static class IntroDialog extends JWindow {
		public IntroDialog() {
			// The splash image is loaded from the classpath through the system class loader.
			URL iconURL = ClassLoader.getSystemResource("zensalia/resources/mainSplash.jpg");
			Icon icon = new ImageIcon(iconURL);
			JLabel label = new JLabel(icon);
			label.setBackground(Color.white);
			super.getContentPane().setLayout(new BorderLayout());
			super.getContentPane().add(label, BorderLayout.CENTER);
			Dimension ss = super.getToolkit().getScreenSize();
			Dimension ds = super.getPreferredSize();
			// Centers the window: on a 1024 by 768 screen, a 400 by 300 image lands at (312, 234).
			super.setLocation((ss.width - ds.width) / 2, (ss.height - ds.height) / 2);
			super.setSize(ds);
		}
	}
	
}
