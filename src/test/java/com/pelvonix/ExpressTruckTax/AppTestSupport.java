package com.pelvonix.ExpressTruckTax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.controller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.SplashScreen;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.Util;

import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import replacement.server.ServerReplacement;
import retrofit2.Retrofit;
import replacement.server.Store;

/**
 * Runs the app's screens under Robolectric against the server replacement, started on a free port
 * of this machine for each test; the app's server setting points at it.
 */
public abstract class AppTestSupport {
    protected ServerReplacement server;

    /**
     * Each test is a new start of the app, as a new process would be: the app's own static state
     * (flags, the double-tap guard, the shared database handle, the message bar queue) goes back to how it starts.
     */
    @Before
    public void freshProcess() throws Exception {
        AppConstantClass.isBE = true;
        AppConstantClass.isTransmit = false;
        AppConstantClass.isSignUp = false;
        AppConstantClass.isNewUSer = false;
        AppConstantClass.con_value = null;
        setStatic(Util.class, "mLastClickTime", Long.MIN_VALUE / 2); // the test clock starts near 0
        setStatic(Util.class, "mContext", null);
        setStatic(ExpressTruckTaxDBHelper.class, "db", null);
        setStatic(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void startServer() {
        server = ServerReplacement.start(0);
        System.setProperty(ApplicationConfig.SERVER_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        settle();
        server.stop();
    }

    /** An account on the server, as a sign-up would have left it. */
    protected Store.User account(String email, String password) {
        Store.User user = new Store.User();
        user.uid = server.store().id();
        user.EA = email;
        user.PWD = password;
        user.CN = "Test Owner";
        user.PH = "(555) 123-4567";
        server.store().users.put(user.uid, user);
        return user;
    }

    /** Signs in on the real LoginActivity and returns the screen it opens, started. */
    protected Activity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextemail)).setText(email);
        ((EditText) login.findViewById(R.id.editTextpassword)).setText(password);
        login.findViewById(R.id.submitbutton).performClick();
        return start(next(login, "the screen after sign-in"));
    }

    /** Waits for the screen that an activity starts, and returns its intent. */
    protected static Intent next(Activity a, String what) {
        Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches the app as the launcher does (SplashScreen), with the phone-state permission granted. */
    protected static SplashScreen launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    /** The texts of the visible text views under a view, trimmed, added to the list in screen order. */
    protected static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return into;
        if (view instanceof TextView) into.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** Taps a control as a person would: it must be shown and laid out with a size. */
    protected static void tapShown(View control) {
        tapShown(control, () -> control.performClick());
    }

    private static void tapShown(View control, Runnable tap) {
        shadowOf(Looper.getMainLooper()).idle();
        if (control == null || !control.isShown() || control.getWidth() == 0 || control.getHeight() == 0)
            throw new AssertionError((control == null || control.getId() == View.NO_ID ? "the control" : control.getResources().getResourceEntryName(control.getId())) + " is not shown or has no size");
        tap.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks a row of a drop-down field as a person does: a touch on the shown field opens its list,
     * scrolled to the row, then a tap on that row (shown, with a size) sets the field and runs its item listener.
     */
    protected static void pick(AutoCompleteTextView field, String row) {
        tapShown(field, () -> {
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
                field.dispatchTouchEvent(MotionEvent.obtain(now, now, action, field.getWidth() / 2f, field.getHeight() / 2f, 0));
        });
        ListView list;
        try {
            Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            list = ((ListPopupWindow) popup.get(field)).getListView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (!field.isPopupShowing() || list == null) throw new AssertionError("the tap opened no list");
        for (int i = 0; i < list.getCount(); i++)
            if (row.equals(String.valueOf(list.getItemAtPosition(i)))) {
                int position = i;
                list.setSelection(position);
                shadowOf(Looper.getMainLooper()).idle();
                View shown = list.getChildAt(position - list.getFirstVisiblePosition());
                tapShown(shown, () -> list.performItemClick(shown, position, list.getItemIdAtPosition(position)));
                return;
            }
        throw new AssertionError("no row " + row + " in the list of " + field.getResources().getResourceEntryName(field.getId()));
    }

    /** Starts the activity that an intent names, as Android would. */
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds (20 s at most), then
     * until the server's answers to the calls in flight have been applied.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        runUntil(what, condition);
        settle();
    }

    /** Runs the main looper until the app's HTTP client has no call running or queued. */
    public static void settle() {
        Dispatcher calls = dispatcher();
        do {
            runUntil("the server's answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0); // an answer may send another call
    }

    private static void runUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dispatcher of the app's one HTTP client, inside Singleton's Retrofit proxy. */
    private static Dispatcher dispatcher() {
        try {
            Object handler = Proxy.getInvocationHandler(Singleton.getInstance(RuntimeEnvironment.getApplication()));
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            return ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
