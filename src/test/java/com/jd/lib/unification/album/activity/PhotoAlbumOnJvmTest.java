/*
 * Writes one small file into the public Pictures folder, then opens PhotoAlbumActivity under the
 * AppOnJvm application with a default AlbumParam and no fake provider. It checks that the grid
 * lists exactly that file by its absolute path, using PhotoAlbumActivityTest.findGrid to locate
 * the grid.
 */
package com.jd.lib.unification.album.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.meltatix.application.AppOnJvm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnJvm.class)
public class PhotoAlbumOnJvmTest {

    @Test
    public void albumListsAPictureOfThePicturesFolder() throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File picture = new File(folder, "shelf.png");
        // The folder may not exist yet in the test's storage, and Files.write would fail without
        // it.
        folder.mkdirs();
        // The file holds only four bytes; the assertions need its path to be listed, not a picture
        // that decodes.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("albumParam", new AlbumParam());
        PhotoAlbumActivity activity = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();

        GridView grid = PhotoAlbumActivityTest.findGrid(activity.getWindow().getDecorView());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(picture.getAbsolutePath(), ((LocalMedia) grid.getAdapter().getItem(0)).getPath());
    }
}
