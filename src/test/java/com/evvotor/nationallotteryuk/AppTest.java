package com.evvotor.nationallotteryuk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import draws.DrawsServer;

/**
 * Runs the app under Robolectric against the stand-in draws server, which serves a copy of
 * stubs/draws/draws.json that a test may change.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w420dp-h2000dp")
public abstract class AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Path data;
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        data = folder.newFile().toPath();
        Files.copy(Paths.get("stubs/draws/draws.json"), data, StandardCopyOption.REPLACE_EXISTING);
        startServer();
    }

    void startServer() throws IOException {
        server = DrawsServer.start(URI.create(BuildConfig.DRAWS_URL).getPort(), data);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Makes the server's answers bodies that are not JSON arrays of draws: the first draw's balls
     * become the number 4.
     */
    void serveABodyThatIsNotDraws() throws IOException {
        Files.writeString(data, Files.readString(data).replace("\"balls\": [\"4\", \"5\", \"10\", \"21\", \"26\", \"42\", \"59\"]", "\"balls\": 4"));
    }

    /**
     * Runs the main thread, 10 ms at a time, until done holds, as the app's requests answer on it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idleFor(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Lets the app's delayed tasks run: the loading indicators stay up for loading_delay.
     */
    static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * The draw rows on the screen, in order.
     */
    static List<LottoAdapter.ViewHolder> rows(Activity activity) {
        List<LottoAdapter.ViewHolder> rows = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof LottoAdapter.ViewHolder) {
                rows.add((LottoAdapter.ViewHolder) holder);
            }
        }
        return rows;
    }

    /**
     * The numbers that a row shows, read from the ball images it shows.
     */
    static List<Integer> balls(LottoAdapter.ViewHolder row) {
        List<Integer> balls = new ArrayList<>();
        for (ImageView ball : row.balls) {
            if (((View) ball.getParent()).getVisibility() == View.VISIBLE && ball.getDrawable() != null) {
                String name = ball.getResources().getResourceEntryName(shadowOf(ball.getDrawable()).getCreatedFromResId());
                balls.add(Integer.parseInt(name.substring("ball_yellow_".length())));
            }
        }
        return balls;
    }

    /**
     * Pulls the list to refresh it: runs the listener that SwipeRefreshLayout calls once the
     * spinner of a pull has settled (Robolectric does not run that animation).
     */
    static void pull(Activity activity) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.pullRefreshLayout))).onRefresh();
    }

    static String describe(LottoAdapter.ViewHolder row) {
        return row.titleTextView.getText() + " | " + row.drawDate.getText() + " | " + balls(row);
    }

    static void screenshot(Activity activity, String file) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
