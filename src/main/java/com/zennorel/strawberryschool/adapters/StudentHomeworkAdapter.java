package com.zennorel.strawberryschool.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentHomeworkActivity;
import com.zennorel.strawberryschool.models.HomweorkModel;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Random;

/**
 * One row per homework entry. The list is kept by reference, so changes the caller makes to it
 * appear only after a notify call.
 */
public class StudentHomeworkAdapter extends RecyclerView.Adapter<StudentHomeworkAdapter.ViewHolder> {
    private Context mContext;
    private List<HomweorkModel> list;

    public StudentHomeworkAdapter(Context mContext, List<HomweorkModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_student_homework_layout,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Binds date, description and image. The image string drives both the download button and the
     * thumbnail, so it must not be null: the calls on it below would throw.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvAchievedate.setText(list.get(position).getHomeworkDate());
        holder.tvAchieveDesc.setText(list.get(position).getHomweorkDescription());
        // An empty image string hides the download button. Any other value, even one too short to
        // load, leaves it visible.
        if (list.get(position).getHomweorkImage().equalsIgnoreCase("")){
            holder.btn_download.setVisibility(View.GONE);
        }else {
            holder.btn_download.setVisibility(View.VISIBLE);
        }

        loadHomeworkImage(list.get(position).getHomweorkImage(), holder.homework_imageview);
        holder.homework_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the image in a title-less dialog with a close button.
                final Dialog settingsDialog = new Dialog(mContext);
                // requestFeature has to run before setContentView, or Android throws at runtime.
                settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // The cast means this adapter only works when its context is a
                // StudentHomeworkActivity. Any other context throws ClassCastException on tap.
                settingsDialog.setContentView(((StudentHomeworkActivity) mContext).getLayoutInflater().inflate(R.layout.image_layout, null));
                settingsDialog.show();

                // These lookups only succeed after setContentView has attached image_layout.
                ImageView imageView = settingsDialog.findViewById(R.id.custom_imageview);
                Button custim_button = settingsDialog.findViewById(R.id.cust_im_button);

                // Uses the position captured at bind time. If items move without a rebind, this
                // can show a different row's image.
                loadHomeworkImage(list.get(position).getHomweorkImage(), imageView);
                custim_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        settingsDialog.dismiss();
                    }
                });
            }
        });
    }

    private void loadHomeworkImage(String image, ImageView imageView) {
        // Strings of five characters or fewer are not loaded from the network. For example, an
        // empty string (length 0) shows the round launcher icon instead.
        if (image.length()>5){
            Picasso.get().load(image).placeholder(R.mipmap.ic_launcher).into(imageView);
        }else {
            Picasso.get().load(R.mipmap.ic_launcher_round).into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Also holds the per-row download state: a progress dialog and the running task.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAchieveDesc,tvAchievedate;
        AppCompatImageButton btn_download;
        ImageView homework_imageview;
        private ProgressDialog mProgressDialog;

        private AsyncTask mMyTask;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAchieveDesc = itemView.findViewById(R.id.row_student_homework_desc);
            tvAchievedate = itemView.findViewById(R.id.row_student_homework_date);
            btn_download = itemView.findViewById(R.id.btn_download);
            homework_imageview = itemView.findViewById(R.id.homework_imageview);

            // One dialog is built per holder, so each recycled row reuses its own spinner.
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Set progressdialog title
            mProgressDialog.setTitle("AsyncTask");
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait, we are downloading your image file...");

            btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time rather than bind time. It is -1 while the
                    // row is being removed, and list.get would then throw.
                    String imageURL = list.get(getAdapterPosition()).getHomweorkImage();
                    // Start a new DownloadTask for the image URL
                    mMyTask = new DownloadTask().execute(stringToURL(imageURL));
                }
            });
        }
        public void displayIMageSLider(){

        }

        /**
         * Fetches the image off the UI thread, shows the spinner before the fetch and saves the
         * file after it.
         */
        private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {
            @Override
            protected Bitmap doInBackground(URL... urls) {
                // Only the first URL passed to execute is used.
                URL url = urls[0];
                // A string that is not a URL reaches here as null and ends as the error toast.
                if (url == null) return null;
                HttpURLConnection connection = null;
                try{
                    // Initialize a new http url connection
                    connection = (HttpURLConnection) url.openConnection();

                    // Connect the http url connection
                    connection.connect();

                    // Get the input stream from http url connection
                    InputStream inputStream = connection.getInputStream();

                    /*
                        BufferedInputStream
                            A BufferedInputStream adds functionality to another input stream-namely,
                            the ability to buffer the input and to support the mark and reset methods.
                    */
                    /*
                        BufferedInputStream(InputStream in)
                            Creates a BufferedInputStream and saves its argument,
                            the input stream in, for later use.
                    */
                    // Initialize a new BufferedInputStream from InputStream
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(
                            inputStream
                    );

                    /*
                        decodeStream
                            Bitmap decodeStream (InputStream is)
                                Decode an input stream into a bitmap. If the input stream is null, or
                                cannot be used to decode a bitmap, the function returns null. The stream's
                                position will be where ever it was after the encoded data was read.

                            Parameters
                                is InputStream: The input stream that holds the raw data to be decoded into a
                                bitmap.
                            Returns
                                Bitmap: The decoded bitmap, or null if the image data could not be decoded.
                    */
                    // Convert BufferedInputStream to Bitmap object
                    Bitmap bmp = BitmapFactory.decodeStream(bufferedInputStream);

                    // Return the downloaded bitmap
                    return bmp;
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    // Disconnect the http url connection, if one was opened
                    if (connection != null) connection.disconnect();
                }
                // Reached after an IOException. The null result makes onPostExecute show the error
                // toast.
                return null;
            }

            @Override
            protected void onPreExecute() {
                // Show progressdialog before downloading image
                mProgressDialog.show();
            }

            /**
             * Runs on the UI thread, so dismissing the dialog and showing the toast are allowed
             * here.
             */
            @Override
            protected void onPostExecute(Bitmap result) {
                // Dismiss progressdialog after downloading
                mProgressDialog.dismiss();

                // Save bitmap to the public pictures directory
                if (result != null){
                    saveImageToInternalStorage(result);
                }else Toast.makeText(mContext, "Something went wrong!!", Toast.LENGTH_SHORT).show();

            }
        }

        /**
         * Returns null when the string is not a valid URL. The exception is only printed.
         */
        protected URL stringToURL(String urlString) {
            try {
                URL url = new URL(urlString);
                return url;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return null;

        }
        /**
         * Saves the bitmap as JPEG at quality 90 under Pictures/StrawberrySchool and returns its
         * path, or null when the write fails.
         */
        protected Uri saveImageToInternalStorage(Bitmap bitmap){
            // Public pictures directory on external storage
            String root = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();

            File wallpaperDirectory = new File(root + "/StrawberrySchool");
            wallpaperDirectory.mkdirs();
            // nextInt(10000) yields 0 to 9999, giving names like "Image-4821.jpg". A number already
            // taken is drawn again, so an earlier file is never replaced.
            Random generator = new Random();
            int n = 10000;
            n = generator.nextInt(n);
            String fife1 = "Image-" + n + ".jpg";
            File file = new File(wallpaperDirectory, fife1);
            while (file.exists()) file = new File(wallpaperDirectory, "Image-" + generator.nextInt(10000) + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // A write failure shows the error toast and skips the scan below.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            }
            catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Asks the media scanner to index the file so gallery apps can see it. The callback
            // arrives asynchronously and only logs.
            MediaScannerConnection.scanFile(mContext, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            return Uri.parse(file.getAbsolutePath())  ;

        }

    }
}
