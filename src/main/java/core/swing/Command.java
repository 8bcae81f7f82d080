package core.swing;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.event.EventListenerList;

/**
 * <P>Comamnd：複数のコンポーネント、メニュー、ツールバーが同じ機能を実行する場合などに、
 * その機能を定義して、コンポーネント間で共用するためのクラスです。
 * <BR>Comamnd will be used by Components.
 * <BR>
 * <UL>
 * <LI>Comamnd は イベントを管理するために、AbstractAction を継承しています。<BR>
 * Class inherits from an AbstractAction as a event controller.
 * <LI>putValue(key, newValue) の newValue が AbstractButton の場合は、プロパティとしてではなく
 * 選択状態を同期するコンポーネントとして保持します。<BR>
 * If putValue()'s value is an AbstractButton, it is kept as a component whose selection state follows setSelected().
 * <LI>isRunnable() が true の場合、コマンドは別スレッドで実行されます。<BR>
 * If isRunnable() returns true, the command runs in a new thread.
 * </UL>
 */
public abstract class Command extends AbstractAction implements Runnable {
    /**
     * KEY OF OLD PROPERTY VALUE
     */
    public static String OLD_PROPERTY_VALUE = "OLD_PROPERTY_VALUE";

    /**
     * KEY OF NEW PROPERTY VALUE
     */
    public static String NEW_PROPERTY_VALUE = "NEW_PROPERTY_VALUE";

    /**
     * Buttons which invoke this command.
     */
    private Vector component;

    /**
     * whether command is executable or not.<br>
     * true : execute<br>
     * false : no execute
     */
    private boolean executable = true;

    /**
     * A list of event listeners for this component.
     */
    private EventListenerList listenerList;

    protected Command() {

        component = new Vector();
        listenerList = new EventListenerList();
    }

    protected void beep() {
        Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Need thread ?<BR>
     * @return true if the command runs in a new thread
     */
    public boolean isRunnable() {
        return false;
    }

    /**
     * set executable or not field
     * @param executable true - will be executed/ false - not be executed
     */
    public void setExecutable(boolean executable) {
        this.executable = executable;
    }

    /**
     * is executable or not
     * @return true:executable /false:no executable
     */
    public boolean isExecutable() {

        return executable;
    }

    /**
     * When the component is selected or not selected
     * @param selected true : selected /false : not selected
     */
    public void setSelected(boolean selected) {

        AbstractButton button = null;
        Iterator it = component.iterator();

        while (it.hasNext()) {

            button = (AbstractButton) it.next();
            button.setSelected(selected);
        }
    }

    /**
     * 最初のコンポーネントの選択された状態を返す。
     * 
     * @return boolean selected 選択された状態（ture - 選択された - / fasle - 選択されていない -）
     */
    public boolean isSelected() {

        AbstractButton button = null;
        Iterator it = component.iterator();

        button = (AbstractButton) it.next();

        return button.isSelected();
    }

    /**
     * set one property at a time.<BR>
     * An AbstractButton value is added to member:component instead.
     */
    public void putValue(String key, Object newValue) {

        if (newValue instanceof AbstractButton)
            component.add(newValue);

        else
            super.putValue(key, newValue);
    }

    /**
     * This methods allows classes to register for command events
     * 
     * @param listener
     *            added CommandListener.
     */
    public void addCommandListener(CommandListener listener) {

        listenerList.add(CommandListener.class, listener);
    }

    /**
     * This methods allows classes to unregister for command events
     * 
     * @param listener
     *            removed CommandListener.
     */
    public void removeCommandListener(CommandListener listener) {

        listenerList.remove(CommandListener.class, listener);
    }

    /**
     * commandStarted()メソッドを呼び出します。
     *
     */
    private void fireCommandStarted() {

        System.out.println("\n### fireCommandStarted : " + super.getClass().getName());

        Object[] listeners = listenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {

            if (listeners[i] == CommandListener.class)
                ((CommandListener) listeners[i + 1]).commandStarted(this);
        }
    }

    /**
     * commandCompleted()メソッドを呼び出します。
     *
     */
    private void fireCommandCompleted() {

        System.out.println("\n### fireCommandCompleted : " + super.getClass().getName());

        Object[] listeners = listenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {

            if (listeners[i] == CommandListener.class)
                ((CommandListener) listeners[i + 1]).commandCompleted(this);
        }
    }

    /**
     * プロパティ名がこのクラス名と同じとき、実行不能状態でもコマンドを実行する。
     *
     */
    public void propertyChange(PropertyChangeEvent evt) {

        // プロパティ名をチェック
        if (this.getClass().getName().equals(evt.getPropertyName())) {

            boolean oldExecutable = isExecutable();

            if (!oldExecutable) {

                System.out.println("\n### Executable Change : " + super.getClass().getName());
                setExecutable(true);
            }

            // 現在のプロパティ値を登録する。
            super.putValue(OLD_PROPERTY_VALUE, evt.getOldValue());
            super.putValue(NEW_PROPERTY_VALUE, evt.getNewValue());

            actionPerformed(evt.getSource());

            // 登録したプロパティ値を閉鎖する。
            // A runnable command's thread still reads them, so they stay until the next change.
            if (!isRunnable()) {
                super.putValue(OLD_PROPERTY_VALUE, null);
                super.putValue(NEW_PROPERTY_VALUE, null);
            }

            // 元の実行可能状態に復帰する。
            if (!oldExecutable)
                setExecutable(oldExecutable);
        }
    }

    /**
     * This actionPerformed method only makes actionEvents.<BR>
     * Do not need to override this method.
     */
    public void actionPerformed(Object source) {

        ActionEvent event = ActionEventManager.newActionEvent(source);

        actionPerformed(event);
    }

    /**
     * Runs the command if it is executable and prepare() returns 0.<BR>
     * Do not need to override this method.
     */
    public void actionPerformed(ActionEvent e) {

        if (executable) {

            int r = prepare();

            if (r != 0) // not ready
                return;

        } else {

            System.out.println("\n### Cann't Fire : " + super.getClass().getName());
            return;
        }

        if (isRunnable())
            new Thread(this).start();

        else
            run();
    }

    /**
     * Notifies listeners and calls execute().
     */
    public void run() {

        fireCommandStarted();
        try {

            Thread.sleep(100);
            execute();
            fireCommandCompleted();

        } catch (Throwable e) {

            fireCommandCompleted();
            warning(e);
        }
    }

    /**
     * execute() メソッドを呼び出す前に実行する準備を行う。<br>
     * return value 0 means ready; any other value cancels the command.
     * 
     */
    public int prepare() {

        return 0;
    }

    /**
     * This method is ussed to handle exceptions.
     * 警告を表示する。
     */
    public void warning(Throwable e) {

        e.printStackTrace();
    }

    /**
     * The body of command.
     */
    public abstract void execute() throws Throwable;
}
