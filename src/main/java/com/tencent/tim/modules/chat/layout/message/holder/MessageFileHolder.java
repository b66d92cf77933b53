/*
 * Shows a file message's name, size and whether it is on the device. The file's location depends
 * on the sender: for an own message it is the path in the element, otherwise a name in the app's
 * files directory built from the element's UUID and file name. A tap on a file that is not there
 * starts a download into that location. The download callback changes the status text only if the
 * holder still shows the same path.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.tim.R;
import com.tencent.tim.modules.message.MessageInfo;

import java.io.File;

/**
 * A file with its name, size and whether it is on the device; a tap fetches a received one.
 */
public class MessageFileHolder extends MessageContentHolder {
    private TextView fileNameText;
    private TextView fileSizeText;
    private TextView fileStatusText;
    /**
     * Path of the file this holder was last bound to. A finished download compares against it,
     * because the holder may be bound to another message by then.
     */
    private String mPath;

    public MessageFileHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_file;
    }

    @Override
    public void initVariableViews() {
        fileNameText = itemView.findViewById(R.id.file_name_tv);
        fileSizeText = itemView.findViewById(R.id.file_size_tv);
        fileStatusText = itemView.findViewById(R.id.file_status_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        V2TIMFileElem elem = msg.getTimMessage() == null ? null : msg.getTimMessage().getFileElem();
        // Cleared before the early return so that a download still running for the previous
        // message finds no match.
        mPath = null;
        if (elem == null) {
            return;
        }
        fileNameText.setText(elem.getFileName());
        fileSizeText.setText(Formatter.formatShortFileSize(itemView.getContext(), elem.getFileSize()));
        // A received file, or an own one with no path, lives at files dir + "/" + UUID + "_" +
        // name. For example, UUID "u1" and name "a.pdf" give "u1_a.pdf" in that directory.
        File file = msg.isSelf() && elem.getPath() != null ? new File(elem.getPath())
                : new File(itemView.getContext().getFilesDir(), elem.getUUID() + "_" + elem.getFileName());
        mPath = file.getPath();
        // The status is checked once, at bind time; a file removed afterwards still shows as
        // downloaded until the next bind.
        fileStatusText.setText(file.exists() ? R.string.file_downloaded : R.string.file_not_downloaded);
        msgContentFrame.setOnClickListener(v -> {
            // A tap on a file that is already present does nothing.
            if (!file.exists()) {
                fileStatusText.setText(R.string.file_downloading);
                elem.downloadFile(file.getPath(), new MessageImageHolder.Downloaded(() -> {
                    // The status changes only if the holder still shows this path.
                    if (file.getPath().equals(mPath)) {
                        fileStatusText.setText(R.string.file_downloaded);
                    }
                }));
            }
        });
    }
}
