// Replaces the esafirm image picker (com.esafirm.imagepicker, not served): lists the device's images and videos
// from MediaStore, or lets the user pick one elsewhere (ACTION_GET_CONTENT), and returns the chosen items
// (read them with quatevio.MediaPickerResult). No camera and no folder view: those settings are carried, not used.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import quatevio.MediaItem
import quatevio.MediaPickerResult

class ImagePickerActivity : AppCompatActivity() {

    private lateinit var config: ImagePickerConfig
    private val names = ArrayList<String>()
    private val items = ArrayList<MediaItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        config = intent.getParcelableExtra(ImagePickerConfig::class.java.simpleName) ?: ImagePickerConfig()
        if (config.themeResId != 0) setTheme(config.themeResId)
        super.onCreate(savedInstanceState)
        loadMediaStore()

        val list = ListView(this)
        list.choiceMode = if (config.mode == 1) AbsListView.CHOICE_MODE_SINGLE else AbsListView.CHOICE_MODE_MULTIPLE
        val row = if (config.mode == 1) android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_multiple_choice
        list.adapter = ArrayAdapter(this, row, names)
        for (picked in config.selectedImages) {
            val index = items.indexOfFirst { it.contentUri == picked.contentUri }
            if (index >= 0) list.setItemChecked(index, true)
        }
        list.setOnItemClickListener { _, _, position, _ ->
            if (config.mode == 1) {
                // In single mode the tapped item is returned at once, whatever returnMode holds,
                // unlike the esafirm picker, where only ReturnMode.ALL or GALLERY_ONLY return on
                // the tap and NONE waits for the user to confirm.
                finishWith(listOf(items[position]))
            } else if (list.checkedItemCount > config.limit) {
                // Going over limit only unticks the row just tapped and shows no message, unlike
                // the esafirm picker, which tells the user the selection limit is reached.
                list.setItemChecked(position, false)
            }
        }
        val other = Button(this).apply {
            text = "…"
            setOnClickListener {
                val pick = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                startActivityForResult(pick, PICK_OTHER)
            }
        }
        val done = Button(this).apply {
            text = getString(android.R.string.ok)
            setOnClickListener {
                val checked = list.checkedItemPositions
                finishWith(items.filterIndexed { index, _ -> checked[index] })
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(other)
            if (config.mode != 1) addView(done)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == PICK_OTHER && resultCode == Activity.RESULT_OK && uri != null) {
            finishWith(listOf(MediaItem(uri, uri)))
        }
    }

    private fun loadMediaStore() {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE
        )
        val types = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        )
        contentResolver.query(
            MediaStore.Files.getContentUri("external"), projection,
            "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)", types,
            "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val base = if (cursor.getInt(3) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val contentUri = ContentUris.withAppendedId(base, id)
                val path = cursor.getString(2)
                names.add(cursor.getString(1) ?: contentUri.toString())
                items.add(MediaItem(if (path != null) Uri.fromFile(File(path)) else contentUri, contentUri))
            }
        }
    }

    private fun finishWith(chosen: List<MediaItem>) {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MediaPickerResult.EXTRA_ITEMS, ArrayList(chosen)))
        finish()
    }

    private companion object {
        const val PICK_OTHER = 1
    }
}
