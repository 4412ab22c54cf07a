/*
 * Keeps its own back stack of ActivityControllers, with the last entry as the shown screen,
 * because Robolectric does not move between activities by itself. run restores the saved
 * preferences, starts the launcher activity and then handles each action. For each action it finds
 * the view by resource entry name in the top dialog or screen and acts on it. After every step,
 * settle advances the looper, builds the services and activities the app asked for and drops
 * finished screens. Preferences are copied back at the end, so the next run starts from them.
 */
package com.bramerel.happymod1;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (see README): launches the manifest's launcher activity in Robolectric, lets time
 * pass in real time, starts each activity and service that the app asks for and prints each screen.
 * Its arguments are user actions on the current screen: an id name to tap, "back", or "wait".
 * Surefire does not run it: its name matches no test pattern.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRunner.TaskShadow.class)
public class AppRunner {

    /** Robolectric hosts single activities: this notes a finishAffinity, which ends the whole task. */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        /**
         * Static because each shadow instance belongs to one activity, while settle reads and
         * resets the flag once for the whole stack.
         */
        static boolean taskFinished;

        @Implementation
        @Override
        protected void finishAffinity() {
            taskFinished = true;
            super.finishAffinity();
        }
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Actions are joined with newlines and split again in run, so a single action must not
        // contain a newline.
        System.setProperty("app.actions", String.join("\n", args));
        Result result = JUnitCore.runClasses(AppRunner.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exits with 0 only when the single test passed, so a calling script can check the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The app's saved settings, kept between starts as a device keeps them. */
    private static final File SAVED = new File("target/app-shared-prefs");
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Test
    public void run() throws Exception {
        File prefs = new File(app.getDataDir(), "shared_prefs");
        // Copied in before the launcher starts, so the first activity already reads the saved
        // settings. A missing folder copies nothing.
        copy(SAVED, prefs);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(1000);
        for (String action : System.getProperty("app.actions", "").split("\n")) {
            // Blank actions are skipped, and once the task has closed, every remaining action is
            // ignored.
            if (action.isEmpty() || screens.isEmpty()) {
                continue;
            }
            System.out.println("> " + action);
            Dialog dialog = topDialog();
            // An open dialog of the top screen takes the action instead of the screen under it.
            View view = find(dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView(), action);
            if (action.equals("back") && dialog != null) {
                dialog.onBackPressed();
            } else if (action.equals("back")) {
                top().onBackPressed();
            } else if (view != null) {
                view.performClick();
            } else if (!action.equals("wait")) {
                System.out.println("   no shown view " + action);
            }
            // Every action is followed by two seconds of app time, run in step with the wall
            // clock.
            settle(2000);
        }
        copy(prefs, SAVED);
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        to.mkdirs();
        // listFiles gives null for a missing or unreadable folder. That case is treated as empty,
        // so a first run with nothing saved still works. Files with the same name are overwritten.
        for (File file : files == null ? new File[0] : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private void start(Intent intent) throws Exception {
        // Only explicit intents naming an Activity class can be started here; asSubclass throws
        // for any other class.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.add(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** Runs the app's clock in step with real time, starting what it asks for; then prints the screen. */
    private void settle(int millis) throws Exception {
        // Works in 100 ms steps. For settle(2000) that is 20 rounds of sleeping and advancing the
        // looper, so delayed messages such as timeouts fire on schedule.
        for (int t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            // Each requested service is created and given one start command with startId 1 before
            // any new activity is started.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                // Intents without a component, such as store or web links, are only printed.
                if (intent.getComponent() == null) {
                    System.out.println("   opens outside the app: " + intent.getAction() + " " + intent.getData());
                } else {
                    start(intent);
                }
            }
            // A finishAffinity seen this round finishes every screen in the stack, not only the
            // one that called it.
            if (TaskShadow.taskFinished) {
                TaskShadow.taskFinished = false;
                screens.forEach(screen -> screen.get().finish());
            }
            // Finishing screens are taken through pause, stop and destroy and then removed. The
            // null check only chains that teardown into the filter.
            screens.removeIf(screen -> screen.get().isFinishing() && screen.pause().stop().destroy() != null);
        }
        print();
    }

    private Dialog topDialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // Unwraps theme wrappers until the Activity is reached, so a dialog built with its own
            // theme still counts as belonging to the top screen.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // If the top screen has several shown dialogs, the last one in the shown list wins.
            if (dialog.isShowing() && owner == top()) {
                top = dialog;
            }
        }
        return top;
    }

    private void print() {
        if (screens.isEmpty()) {
            System.out.println("== the task is closed");
            return;
        }
        System.out.println("== " + top().getClass().getName());
        print(top().findViewById(android.R.id.content), "   ");
        Dialog dialog = topDialog();
        if (dialog != null) {
            System.out.println("== over it, a dialog: " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView().findViewById(android.R.id.content), "   ");
        }
    }

    private void print(View view, String indent) {
        // Hidden views and their whole subtree are left out of the printout.
        if (!view.isShown()) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + name(view) + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        // Views without an id, or with an id that is not a resource entry, print as "-" and cannot
        // be tapped by name.
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "-";
        }
    }

    private View find(View view, String name) {
        // Searches depth-first: the first shown view with that entry name wins, checking a parent
        // before its children.
        if (view.isShown() && name.equals(name(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
