/*
 * Lists the files of one of three folders, chosen by a tab, newest first, and opens a tapped file
 * in another app. Checking a tab calls showTab, which refills the shared mFiles list from disk and
 * notifies the anonymous adapter, which reads mFiles for its count and rows. onViewCreated must
 * build the adapter and the empty view before checking the first tab, because showTab uses both.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地文件：播放页录下的视频、截图，以及下载到本机的云存储视频，新的在前，点击用系统应用打开。
 * "page_key" = "to_loading_page" 直接打开云视频下载页。
 */
public class LocalVideoActivity extends BelvirexBaseActivity {

    /**
     * The adapter reads this list directly, so change it only together with notifyDataSetChanged
     * on the UI thread.
     */
    private final List<File> mFiles = new ArrayList<>();
    private RecyclerView.Adapter<FileHolder> mAdapter;
    private TextView mEmptyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.local_video);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mEmptyTv = findViewById(R.id.empty_tv);
        RecyclerView recyclerView = findViewById(R.id.local_file_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<FileHolder>() {
            @NonNull
            @Override
            public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_file, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull FileHolder holder, int position) {
                File file = mFiles.get(position);
                holder.nameTv.setText(file.getName());
                // The size is read on every bind, and a file deleted since listing shows 0 bytes.
                holder.sizeTv.setText(android.text.format.Formatter.formatShortFileSize(LocalVideoActivity.this, file.length()));
                // Each bind replaces the listener, so a recycled row opens the file it currently
                // shows.
                holder.itemView.setOnClickListener(v -> openFile(file));
            }

            @Override
            public int getItemCount() {
                return mFiles.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        RadioGroup tabs = findViewById(R.id.local_tab_group);
        // The listener is set before the first check, so checking the initial tab loads its files.
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        // A missing page_key or any other value opens on the video tab.
        if ("to_loading_page".equals(getIntent().getStringExtra("page_key"))) {
            tabs.check(R.id.tab_cloud_download);
        } else {
            tabs.check(R.id.tab_video);
        }
    }

    private void showTab(int tabId) {
        File dir;
        if (tabId == R.id.tab_photo) {
            dir = new File(PathConfig.CAPTURE);
        } else if (tabId == R.id.tab_cloud_download) {
            dir = new File(getExternalFilesDir(null), "cloud");
        } else {
            // Any id other than photo or cloud download, including tab_video, reads the movies
            // path.
            dir = new File(PathConfig.getMoviesPath());
        }
        mFiles.clear();
        // Only plain files are listed, not subfolders; listFiles returns null when the folder is
        // missing or unreadable, which leaves the list empty and shows the empty view.
        File[] files = dir.listFiles(File::isFile);
        if (files != null) {
            // Descending by modification time: with a at 100 and b at 200, compare(200, 100) is
            // positive, so b comes first.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            mFiles.addAll(Arrays.asList(files));
        }
        mAdapter.notifyDataSetChanged();
        mEmptyTv.setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openFile(File file) {
        // Only names ending in lowercase .jpg or .png are typed as images; every other file is
        // offered as video.
        String type = file.getName().endsWith(".jpg") || file.getName().endsWith(".png") ? "image/*" : "video/*";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a provider the app declares, and the file must lie under one of
        // its configured paths, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no app handles the type, the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    static class FileHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView sizeTv;

        FileHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.file_name_tv);
            sizeTv = itemView.findViewById(R.id.file_size_tv);
        }
    }
}
