/*
 * Launches the app's launcher activity, follows at most one activity it starts within 20 s, lets 3
 * s more pass, and prints the visible view tree of the screen reached. The server is stopped in
 * finally even when a step throws.
 */
package replacement;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a phone's launcher would, with the replacement server
 * running, and prints the screen that start-up reaches. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        try {
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            Activity splash = launch(launch);
            Host.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 20000);
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = next == null ? splash : launch(next);
            Host.runUntil(() -> false, 3000);
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
            print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Each shown view, its id and what it shows: text, a picture, or a list's number of entries.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String shows = "";
        if (view instanceof TextView) {
            shows = ": " + ((TextView) view).getText();
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            shows = ": a picture";
        } else if (view instanceof RecyclerView) {
            shows = ": " + ((RecyclerView) view).getAdapter().getItemCount() + " entries";
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + shows);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
