/*
 * Builds a multiple-choice list of image file paths from the media store, newest first, with an
 * optional camera row at the top. Taps beyond the limit are unchecked again. Either the commit
 * button or a captured photo ends the screen with the checked paths. The camera row is a plain
 * string in the same list, so checkedPaths filters it out of every result.
 */
package aima.myapplication.com.carbaobiao.utils.imageselector;

import aima.myapplication.com.carbaobiao.R;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks up to "max_select_count" gallery images ("select_count_mode" 0 picks one), the first row
 * taking a photo when "show_camera" is set; "default_list" comes back checked. The chosen paths
 * are returned in "select_result".
 */
public class MultiImageSelectorActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * A marker row matched by its text, never returned as a path.
     */
    private static final String CAMERA_ROW = "拍照";
    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;
    private int maxCount;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // Single mode caps the count at 1; otherwise the max extra applies, defaulting to 9.
        maxCount = getIntent().getIntExtra("select_count_mode", 1) == 0 ? 1 : getIntent().getIntExtra("max_select_count", 9);
        if (getIntent().getBooleanExtra("show_camera", false)) {
            paths.add(CAMERA_ROW);
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is the file path (DATA), the only column requested.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        listView = (ListView) findViewById(R.id.listview);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        ArrayList<String> chosen = getIntent().getStringArrayListExtra("default_list");
        // Checks each row whose path is in the given list; with no list, nothing starts checked.
        for (int i = 0; chosen != null && i < paths.size(); i++) {
            listView.setItemChecked(i, chosen.contains(paths.get(i)));
        }
        listView.setOnItemClickListener(this);
        findViewById(R.id.commit).setOnClickListener(this);
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> checked = new ArrayList<>();
        SparseBooleanArray states = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            // states.get returns false for rows that were never touched.
            if (states.get(i) && !paths.get(i).equals(CAMERA_ROW)) {
                checked.add(paths.get(i));
            }
        }
        return checked;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (paths.get(position).equals(CAMERA_ROW)) {
            // Keeps the camera row unchecked and has the camera write to a new file in the cache
            // folder, reached through the app's FileProvider; photo remembers that file for the
            // result.
            listView.setItemChecked(position, false);
            photo = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo)), 1);
        } else if (checkedPaths().size() > maxCount) {
            listView.setItemChecked(position, false);
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        finishWith(checkedPaths());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera; a cancelled capture leaves the screen open.
        if (requestCode == 1 && resultCode == RESULT_OK && photo != null) {
            ArrayList<String> chosen = checkedPaths();
            // Adds the photo only if there is room; at the limit it is dropped and only the
            // checked paths are returned.
            if (chosen.size() < maxCount) {
                chosen.add(photo.getAbsolutePath());
            }
            finishWith(chosen);
        }
    }

    private void finishWith(ArrayList<String> chosen) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        finish();
    }
}
