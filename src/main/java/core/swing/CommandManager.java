/*
 * Keeps one shared map from keys to Command instances. Entries come either in bulk from a resource
 * bundle or on demand, when an unknown key is looked up as a class name. The manager listens to
 * every command it creates. Starting any of them disables all mapped commands, and completing one
 * enables them again, so no second mapped command runs while one is in progress.
 */
package core.swing;

import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ActionMap;

/**
 * Command のインスタンスをキーごとに保持するクラス<br>
 * 一度生成したコマンドは再利用される。
 * 
 */
public class CommandManager extends ActionMap implements CommandListener {
	/**
	 * getSystemBundle()が生成する唯一のインスタンス
	 */
	private static CommandManager commandManager;

	/**
	 * Creates the instance on the first call; later calls return the stored one.
	 */
	public static CommandManager getSystemBundle() {
		if (commandManager == null) {
			commandManager = new CommandManager();
		}
		return commandManager;
	}

	private CommandManager() {

	}

	/**
	 * bundle の内容（キー = コマンドのクラス名）を読み込んで、コマンドを生成して追加する。
	 * 
	 * @param bundle
	 *            読み込み
	 */
	public void load(ResourceBundle bundle) {

		Enumeration em = bundle.getKeys();
		String key = null;
		String value = null;
		Command cmd = null;

		// A failing entry (unknown class, a class that is not a Command, or no usable no-argument
		// constructor) is reported by its key and skipped, and loading goes on with the next key.
		while (em.hasMoreElements()) {

			try {

				key = em.nextElement().toString().trim();
				value = bundle.getString(key).trim();

				cmd = (Command) Class.forName(value).newInstance();
				cmd.addCommandListener(this);
				super.put(key, cmd);

			} catch (Exception e) {
				System.err.println("Error Command : " + key);
			}
		}

	}

	/**
	 * クラス名 key のコマンドを生成して登録する。
	 * 
	 * @param key
	 * @return 生成したコマンド、失敗した場合は null
	 */
	private Command createCommand(String key) {

		try {

			Command cmd = (Command) Class.forName(key).newInstance();
			cmd.addCommandListener(this);
			super.put(key, cmd);

			return cmd;

		} catch (Exception e) {
			System.err.println("Error Command : " + key);

			return null;
		}
	}

	/**
	 * 登録済みのコマンドを返す。未登録の場合は key をクラス名として生成する。
	 * 
	 * @param key
	 * @return コマンド、失敗した場合は null
	 */
	public Command getCommand(Object key) {

		try {

			Action action = super.get(key);
			Command command = null;

			// For a key not yet mapped, the trimmed key text serves as a class name, so
			// getCommand("a.B ") creates an a.B, registers it under "a.B" and returns it.
			if (action == null) {

				command = createCommand(key.toString().trim());
			}

			else {

				command = (Command) action;
			}

			return command;

		} catch (Exception e) {

			return null;
		}
	}

	/**
	 * （The CommandListener Interface）<BR>
	 * コマンドの実行中は、CommandManager 内のすべてのコマンドの実行状態を不能とする。
	 */
	public void commandStarted(Command command) {

		Object[] keys = super.allKeys();
		Command cmd = null;

		for (int i = 0; i < keys.length; i++) {

			cmd = getCommand(keys[i]);
			cmd.setExecutable(false);
		}
	}

	/**
	 * （The CommandListener Interface）<BR>
	 * コマンドの実行後、すべてのコマンドを実行可能に戻す。
	 *
	 */
	public void commandCompleted(Command command) {

		Object[] keys = super.allKeys();
		Command cmd = null;

		for (int i = 0; i < keys.length; i++) {

			// Every mapped command becomes executable again, whatever its state was before the
			// start.
			cmd = getCommand(keys[i]);
			cmd.setExecutable(true);
		}
	}
}
