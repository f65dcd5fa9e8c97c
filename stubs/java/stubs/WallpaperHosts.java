// Stand-in for the two wallpaper hosts the app loads from (wallpapers.example and wallpaperaccess.com),
// which no machine here reaches: a Picasso RequestHandler that answers an https address from the file
// stubs/hosts/<host>/<path>, and fails with an IOException, as a server would, for a file it doesn't hold.
package stubs;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.File;
import java.io.IOException;

import okio.Okio;

public class WallpaperHosts extends RequestHandler {

    private final File root;

    public WallpaperHosts(File root) {
        this.root = root;
    }

    /** Makes Picasso.get() answer the hosts' addresses from the files under stubs/hosts. */
    public static void install(Context context) {
        Picasso.setSingletonInstance(new Picasso.Builder(context)
                .addRequestHandler(new WallpaperHosts(new File("stubs/hosts")))
                .build());
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // Takes every https address, of any host, ahead of Picasso's network handler.
        return "https".equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        File file = new File(new File(root, request.uri.getHost()), request.uri.getPath());
        return new Result(Okio.source(file), Picasso.LoadedFrom.NETWORK);
    }
}
