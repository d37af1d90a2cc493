package com.zenrevo.ability.charge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the running app as a user does: taps a view by its text or id, types, presses back, waits, and reads
 * the texts shown in every window (the activity, dialogs, sheets). Used by the start runner and the job tests.
 */
public final class Screen {
    private final Activity activity;

    public Screen(Activity activity) {
        this.activity = activity;
    }

    /** Lets the app run for the given time: the main looper in step with the clock, background work in real time. */
    public void waitFor(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view whose text is {@code target}, or whose id name is {@code target} without its leading '#', or else
     * the link with that text inside a shown text.
     */
    public void tap(String target) {
        View view = await(target);
        if (view == null && tapLink(target)) return;
        if (view == null) throw new AssertionError("nothing to tap: " + target + "\n" + texts());
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            if (clickable.getParent() instanceof android.widget.AdapterView) { // a list's row (menus, spinners)
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) clickable.getParent();
                int position = list.getPositionForView(clickable);
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                waitFor(0.3);
                return;
            }
            clickable = (View) clickable.getParent();
        }
        View tapped = clickable.isClickable() ? clickable : view;
        if (tapped.isEnabled() && !covered(tapped)) tapped.performClick(); // a disabled or covered view does nothing
        waitFor(0.3);
    }

    /** Whether a window above the view's own takes every touch (a dialog), so that no finger reaches the view. */
    private boolean covered(View view) {
        List<View> roots = roots();
        int passThrough = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        for (int i = roots.size() - 1; i >= 0 && roots.get(i) != view.getRootView(); i--) {
            if (roots.get(i).getLayoutParams() instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags & passThrough) == 0) return true;
        }
        return false;
    }

    /** Scrolls the list found by target (or the list around it) to its end, as a finger does; a paged list loads on. */
    public void scroll(String target) {
        View view = await(target);
        while (view != null && !(view instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new AssertionError("no list: " + target + "\n" + texts());
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(0.3);
    }

    /** Touches the view (down, then up at its centre) as a finger does: for views that act on touches, not clicks. */
    public void touch(String target) {
        View view = await(target);
        if (view == null) throw new AssertionError("nothing to touch: " + target + "\n" + texts());
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        waitFor(0.3);
    }

    /** Taps the link (a ClickableSpan) whose text is {@code target} inside a shown text, if there is one. */
    private boolean tapLink(String target) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (tapLink(roots.get(i), target)) {
                waitFor(0.3);
                return true;
            }
        }
        return false;
    }

    private boolean tapLink(View view, String target) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (tapLink(group.getChildAt(i), target)) return true;
            }
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (target.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))) {
                    span.onClick(view);
                    return true;
                }
            }
        }
        return false;
    }

    /** Types text into the field found by id ('#name') or by its hint or current text, key by key as a keyboard does, in place of what it held. */
    public void type(String target, String text) {
        View view = await(target);
        if (view instanceof ViewGroup) view = firstField((ViewGroup) view); // a picker made of a field
        if (!(view instanceof EditText)) throw new AssertionError("no field: " + target + "\n" + texts());
        EditText field = (EditText) view;
        field.requestFocus();
        android.view.inputmethod.InputConnection keyboard = field.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        keyboard.setSelection(0, field.length());
        keyboard.commitText("", 1);
        for (char c : text.toCharArray()) keyboard.commitText(String.valueOf(c), 1);
        waitFor(0.2);
    }

    private static View firstField(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return child;
            if (child instanceof ViewGroup && firstField((ViewGroup) child) != null) return firstField((ViewGroup) child);
        }
        return null;
    }

    /** The view for target, waiting up to 5 s for it to show (a screen still entering, a dialog opening; steps under load). */
    private View await(String target) {
        View view = find(target);
        for (int i = 0; view == null && i < 50; i++) {
            waitFor(0.1);
            view = find(target);
        }
        return view;
    }

    /** Answers the activity the app started for a result (the photo picker) with OK and the file's Uri. */
    public void pick(File file) {
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null) throw new AssertionError("nothing waits for a result\n" + texts());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        waitFor(0.3);
    }

    public void back() {
        activityOnTop().getOnBackPressedDispatcher().onBackPressed();
        waitFor(0.3);
    }

    private androidx.activity.ComponentActivity activityOnTop() {
        return (androidx.activity.ComponentActivity) activity;
    }

    /** The texts shown, window by window, the top one last. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        for (View root : roots()) {
            List<String> lines = new ArrayList<>();
            collect(root, lines);
            if (!lines.isEmpty()) out.append(String.join(" | ", lines)).append('\n');
        }
        return out.toString();
    }

    /** The text of the last toast shown (its own text, or the texts of its custom view), or null. */
    public String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : text(toast);
    }

    /** The toast's own text, or the texts of its custom view. */
    public static String text(android.widget.Toast toast) {
        if (toast.getView() == null) return org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text");
        List<String> lines = new ArrayList<>();
        collect(toast.getView(), lines);
        return String.join(" | ", lines);
    }

    public boolean shows(String text) {
        return find(text) != null;
    }

    /** Saves the windows, drawn one over the other, as a PNG. */
    public void shot(File file) throws Exception {
        View base = activity.getWindow().getDecorView();
        int w = Math.max(base.getWidth(), 1), h = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots()) {
            canvas.save();
            canvas.translate((w - root.getWidth()) / 2f * (root == base ? 0 : 1), (h - root.getHeight()) / 2f * (root == base ? 0 : 1));
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** The view for target in the top window that has one; a view on screen before one scrolled or paged away. */
    public View find(String target) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), target, true);
            if (found == null) found = find(roots.get(i), target, false);
            if (found != null) return found;
        }
        return null;
    }

    private View find(View view, String target, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (onScreen && view.getWidth() > 0 && !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), target, onScreen);
                if (found != null) return found;
            }
        }
        if (target.startsWith("#")) {
            return view.getId() > 0 && target.substring(1).equals(idName(view)) ? view : null;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (target.contentEquals(tv.getText()) || target.contentEquals(shown(tv)) || ((tv instanceof EditText || tv.length() == 0) && tv.getHint() != null && target.contentEquals(tv.getHint()))) {
                return view;
            }
        }
        return view.getContentDescription() != null && target.contentEquals(view.getContentDescription()) ? view : null;
    }

    /** The text as the view shows it (capitals, password dots). */
    private static CharSequence shown(TextView tv) {
        return tv.getTransformationMethod() == null ? tv.getText() : tv.getTransformationMethod().getTransformation(tv.getText(), tv);
    }

    private String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = shown(tv);
            if (text != null && text.length() > 0) {
                lines.add(tv instanceof EditText ? "[" + text + "]" : text.toString());
            } else if (tv.getHint() != null) {
                lines.add(tv instanceof EditText ? "[" + tv.getHint() + "]" : tv.getHint().toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), lines);
        }
    }

    /** The root views of all windows shown, the activity's first. */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Method views = global.getDeclaredMethod("getWindowViews");
            for (View v : (List<View>) views.invoke(instance)) {
                if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) roots.add(v);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View base = activity.getWindow().getDecorView();
        roots.remove(base);
        roots.add(0, base);
        return roots;
    }
}
