/*
 * Test helper that drives live Swing windows from the test thread. It finds components by a
 * depth-first search of the component tree, and it runs work on the event thread through call,
 * which every other helper uses. answerDialogs starts an action that opens modal dialogs without
 * waiting for it. It then polls for each dialog, records its message and answers it, and only
 * after that waits for the action to finish.
 */
package research.ch.cern.unicos.plugins.olproc.recipes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the real Swing windows of a test: finds components, runs actions on the event thread and
 * answers the modal dialogs that an action opens.
 */
final class SwingDriver {

    private SwingDriver() {
    }

    /**
     * Walks the tree depth first and puts a match before its descendants, so find returns the
     * outermost match that comes first. The root itself is never tested.
     */
    static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> condition) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && condition.test(type.cast(child))) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(findAll((Container) child, type, condition));
            }
        }
        return found;
    }

    /**
     * Fails the test with an AssertionError rather than returning null.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> condition) {
        List<T> found = findAll(root, type, condition);
        if (found.isEmpty()) {
            throw new AssertionError("No " + type.getSimpleName() + " found");
        }
        return found.get(0);
    }

    static AbstractButton button(Container root, String text) {
        // The text must match exactly, and only buttons on screen are considered, so a hidden
        // button with the same text cannot be picked.
        return find(root, AbstractButton.class, button -> text.equals(button.getText()) && button.isShowing());
    }

    /**
     * Clicks the button on the event thread, as a user would.
     */
    static void click(Container root, String text) {
        onEdt(() -> button(root, text).doClick());
    }

    static void onEdt(Runnable action) {
        call(() -> {
            action.run();
            return null;
        });
    }

    /**
     * On the event thread the action runs directly, because invokeAndWait cannot be called from
     * that thread. On any other thread, invokeAndWait wraps the IllegalStateException thrown
     * inside in an InvocationTargetException, which the outer catch wraps once more.
     */
    static <T> T call(Callable<T> action) {
        AtomicReference<T> result = new AtomicReference<>();
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                return action.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(action.call());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return result.get();
    }

    /**
     * Starts the action on the event thread; answers, one after the other on the event thread, the
     * modal dialogs that it opens, then waits for it to end. Returns the dialogs' messages.
     */
    @SafeVarargs
    static List<String> answerDialogs(Runnable action, Consumer<JDialog>... answers) {
        // invokeLater is used rather than invokeAndWait because a modal dialog blocks the action
        // until it is closed. The test thread must stay free to answer it, while the modal loop
        // keeps serving the onEdt calls below.
        CompletableFuture<Void> done = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
                done.complete(null);
            } catch (RuntimeException e) {
                // Only RuntimeExceptions complete the future. An Error thrown by the action leaves
                // it incomplete, so the get below times out after 10 seconds.
                done.completeExceptionally(e);
            }
        });
        List<String> messages = new ArrayList<>();
        for (Consumer<JDialog> answer : answers) {
            JDialog dialog = waitForDialog();
            // The message is read before the answer, since answering usually closes the dialog.
            messages.add(call(() -> messageOf(dialog)));
            onEdt(() -> answer.accept(dialog));
        }
        try {
            // This fails if the action has not ended within 10 seconds of the last answer, or if
            // it threw.
            done.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return messages;
    }

    /**
     * Expects exactly the one answered dialog; its message is element 0.
     */
    static String answerDialog(Runnable action, Consumer<JDialog> answer) {
        return answerDialogs(action, answer).get(0);
    }

    /**
     * Answers a dialog by pressing one of its buttons.
     */
    static Consumer<JDialog> press(String buttonText) {
        return dialog -> button(dialog, buttonText).doClick();
    }

    /**
     * Polls every 20 ms for up to 10 seconds and returns the first showing JDialog found among all
     * the windows.
     */
    private static JDialog waitForDialog() {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("No dialog opened");
    }

    private static String messageOf(JDialog dialog) {
        List<JOptionPane> panes = findAll(dialog.getContentPane(), JOptionPane.class, pane -> true);
        if (panes.isEmpty()) {
            return dialog.getTitle();
        }
        Object message = panes.get(0).getMessage();
        // An option pane given an array shows each element, so only the first element is taken as
        // the message. A dialog with no option pane gives its title instead.
        return message instanceof Object[] ? String.valueOf(((Object[]) message)[0]) : String.valueOf(message);
    }

    /**
     * Disposes every window in the JVM, the spec window included.
     */
    static void disposeAll() {
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }
}
