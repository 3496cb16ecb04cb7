package com.prirarex.ucreorg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Test helper: makes an ini and a database in a folder, runs the program in this JVM with
 * System.exit trapped, or as a subprocess, and finds and drives its windows.
 *
 * The data, dated relative to today, and what a reorganisation with the ini below marks:
 * messages (read by 30, unread by 60 days) 2 of 4; statistics (30 days, keep the last 2) 2 of 5;
 * reports (30 days, keep-last off) 2 of 3; versions inactive, 2 would be marked of 3; object
 * audit (30 days, keep the newest) 1 of 3.
 */
class ReorgFixture
{
  static final String USER = System.getProperty("user.name");
  static final Path TARGET = Paths.get("target").toAbsolutePath();

  final Path dir;
  final Path ini;
  final Path db;
  final Path log;

  ReorgFixture(Path dir) throws Exception
  {
    this.dir = dir;
    ini = dir.resolve("ucybdbre.ini");
    db = dir.resolve("test.db");
    log = dir.resolve("ucybdbre.log");
    Files.writeString(ini, String.join("\n", "[GLOBAL]", "languages=(ED)", "language=E", "logfile=ucybdbre.log",
        "tracefile=ucybdbre.trc", "helpfile=help.chm", "database=test.db", "[REORG]",
        "messages=1", "messages_read_days=30", "messages_unread_days=60",
        "statistics=1", "statistics_days=30", "statistics_keep_last=1", "statistics_keep_count=2",
        "reports=1", "reports_days=30", "reports_keep_last=0", "reports_keep_count=1",
        "versions=0", "versions_days=30", "versions_keep_last=0", "versions_keep_count=1",
        "objaudit=1", "objaudit_days=30", "objaudit_keep_last=1", ""));
    try (Connection c = connect(); Statement s = c.createStatement())
    {
      for (String sql : Files.readString(Paths.get("stubs/ucydbreorg/schema.sql")).split(";"))
      {
        if (!sql.replaceAll("--.*", "").isBlank()) s.execute(sql);
      }
      insert(c, "INSERT INTO users (client, name, department, password) VALUES (?, ?, ?, ?)",
          100, USER, "", "", 100, "ADMIN", "", "secret", 300, USER, "OPS", "");
      insert(c, "INSERT INTO messages (created, is_read) VALUES (?, ?)",
          ago(40), 1, ago(10), 1, ago(40), 0, ago(70), 0);
      String objects = "INSERT INTO %s (object, created) VALUES (?, ?)";
      insert(c, String.format(objects, "statistics"), "A", ago(10), "A", ago(40), "A", ago(50), "A", ago(60), "B", ago(45));
      insert(c, String.format(objects, "reports"), "A", ago(10), "A", ago(40), "B", ago(50));
      insert(c, String.format(objects, "versions"), "A", ago(10), "A", ago(40), "A", ago(50));
      insert(c, String.format(objects, "objaudit"), "A", ago(40), "A", ago(50), "B", ago(60));
    }
  }

  static String ago(int days)
  {
    return LocalDate.now().minusDays(days).toString();
  }

  Connection connect() throws Exception
  {
    return DriverManager.getConnection("jdbc:sqlite:" + db);
  }

  void execute(String sql) throws Exception
  {
    try (Connection c = connect(); Statement s = c.createStatement())
    {
      s.execute(sql);
    }
  }

  /** Runs the statement once for each group of as many values as it has parameters. */
  private static void insert(Connection c, String sql, Object... values) throws Exception
  {
    try (PreparedStatement ps = c.prepareStatement(sql))
    {
      int n = ps.getParameterMetaData().getParameterCount();
      for (int i = 0; i < values.length; i++)
      {
        ps.setObject(i % n + 1, values[i]);
        if (i % n == n - 1) ps.executeUpdate();
      }
    }
  }

  /** The marked rows of each table: messages, statistics, reports, versions, object audit. */
  List<Integer> marked() throws Exception
  {
    List<Integer> counts = new ArrayList<>();
    try (Connection c = connect(); Statement s = c.createStatement())
    {
      for (String table : new String[] { "messages", "statistics", "reports", "versions", "objaudit" })
      {
        ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM " + table + " WHERE reorg = 1");
        counts.add(rs.getInt(1));
      }
    }
    return counts;
  }

  String logText() throws Exception
  {
    return Files.exists(log) ? Files.readString(log) : "";
  }

  // ------------------------------------------------------------------ running the program

  static class ExitTrapped extends SecurityException
  {
    ExitTrapped(int status)
    {
      super("exit " + status);
    }
  }

  static final BlockingQueue<Integer> EXITS = new LinkedBlockingQueue<>();

  /** Traps System.exit: the status goes to EXITS and the caller gets an ExitTrapped. */
  @SuppressWarnings("removal")
  static void trapExit()
  {
    System.setSecurityManager(new SecurityManager()
    {
      @Override
      public void checkPermission(Permission perm)
      {
      }

      @Override
      public void checkExit(int status)
      {
        EXITS.add(status);
        throw new ExitTrapped(status);
      }
    });
  }

  @SuppressWarnings("removal")
  static void releaseExit()
  {
    System.setSecurityManager(null);
  }

  static int awaitExit() throws InterruptedException
  {
    Integer status = EXITS.poll(20, TimeUnit.SECONDS);
    if (status == null) throw new AssertionError("the program did not exit");
    return status;
  }

  /**
   * Starts the program in this JVM on its own thread, as main does, after clearing what an
   * earlier start left in the statics and windows.
   */
  static void start(String... args) throws Exception
  {
    for (Window w : Window.getWindows()) SwingUtilities.invokeAndWait(w::dispose);
    EXITS.clear();
    setStatic(CSingleton.class, "ca_sCommandLine", "");
    setStatic(CSingleton.class, "ca_sOrigCommandLine", "");
    setStatic(CSingleton.class, "ca_oBatchModeSettings", new CBatchModeSettings());
    setStatic(CSingleton.class, "ca_bDirtyFlag", false);
    setStatic(CSingleton.class, "ca_oMenuItemSave", null);
    setStatic(CSingleton.class, "ca_oCellRenderer", null);
    Thread t = new Thread(() -> {
      try
      {
        UCYJDBReorg.main(args);
      }
      catch (ExitTrapped e)
      {
        // the status is in EXITS
      }
    });
    t.setDaemon(true);
    t.start();
  }

  private static void setStatic(Class<?> cls, String name, Object value) throws Exception
  {
    Field f = cls.getDeclaredField(name);
    f.setAccessible(true);
    f.set(null, value);
  }

  /** Runs the program as a subprocess in the folder; returns its exit code and output. */
  static Object[] run(Path workDir, java.util.Map<String, String> env, String... args) throws Exception
  {
    List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
        "-Djava.library.path=" + TARGET, "-cp", TARGET.resolve("classes").toString(), UCYJDBReorg.class.getName()));
    cmd.addAll(List.of(args));
    ProcessBuilder pb = new ProcessBuilder(cmd).directory(workDir.toFile()).redirectErrorStream(true);
    pb.environment().putAll(env);
    Process p = pb.start();
    String out = new String(p.getInputStream().readAllBytes());
    if (!p.waitFor(60, TimeUnit.SECONDS)) p.destroyForcibly();
    return new Object[] { p.exitValue(), out };
  }

  // ------------------------------------------------------------------ finding and driving windows

  static <T> T waitFor(Supplier<T> what)
  {
    long end = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < end)
    {
      T value = what.get();
      if (value != null && !Boolean.FALSE.equals(value)) return value;
      try
      {
        Thread.sleep(50);
      }
      catch (InterruptedException e)
      {
        break;
      }
    }
    Thread.getAllStackTraces().forEach((t, trace) -> System.err.println(t + " " + java.util.Arrays.toString(trace)));
    throw new AssertionError("timed out waiting");
  }

  /** The showing window of that class, waiting for it. */
  static <T extends Window> T window(Class<T> cls)
  {
    return waitFor(() -> {
      for (Window w : Window.getWindows())
      {
        if (cls.isInstance(w) && w.isShowing()) return cls.cast(w);
      }
      return null;
    });
  }

  static boolean showing(Class<? extends Window> cls)
  {
    for (Window w : Window.getWindows())
    {
      if (cls.isInstance(w) && w.isShowing()) return true;
    }
    return false;
  }

  /** The first component below the container of that class that matches. */
  static <T extends Component> T find(Container root, Class<T> cls, Predicate<T> match)
  {
    for (Component c : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents())
    {
      if (cls.isInstance(c) && match.test(cls.cast(c))) return cls.cast(c);
      if (c instanceof Container)
      {
        T found = find((Container) c, cls, match);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** All components below the container of that class, in the order they were added. */
  static <T extends Component> List<T> all(Container root, Class<T> cls)
  {
    List<T> found = new ArrayList<>();
    find(root, cls, c -> !found.add(c));
    return found;
  }

  static JButton button(Container root, String text)
  {
    return waitFor(() -> find(root, JButton.class, b -> text.equals(b.getText())));
  }

  /** Starts the program with a single logon that the database accepts: the main window. */
  UCYJDBReorg openMain() throws Exception
  {
    start("-S100", "-I" + ini);
    return window(UCYJDBReorg.class);
  }

  static JTable table(Container root)
  {
    return waitFor(() -> find(root, JTable.class, t -> true));
  }

  /** Waits until the cell of the main window's table shows that value. */
  static void awaitCell(JTable table, int row, int column, String value)
  {
    waitFor(() -> value.equals(table.getModel().getValueAt(row, column)));
  }

  /** A menu item (not a menu) with that text in any showing window, popups included. */
  static JMenuItem menuItem(String text)
  {
    return waitFor(() -> {
      for (Window w : Window.getWindows())
      {
        JMenuBar bar = w instanceof JFrame && w.isShowing() ? ((JFrame) w).getJMenuBar() : null;
        for (Container root : new Container[] { w, bar })
        {
          JMenuItem item = root == null ? null : find(root, JMenuItem.class, i -> !(i instanceof JMenu) && text.equals(i.getText()));
          if (item != null && w.isShowing()) return item;
        }
      }
      return null;
    });
  }

  /** Clicks, once enabled, later on the event thread, so that a modal box it opens does not block the test. */
  static void click(AbstractButton button)
  {
    waitFor(button::isEnabled);
    SwingUtilities.invokeLater(button::doClick);
  }

  /** Presses the window's close button, later on the event thread. */
  static void close(Window w)
  {
    SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
  }

  static void onEdt(Runnable r) throws Exception
  {
    SwingUtilities.invokeAndWait(r);
  }
}
