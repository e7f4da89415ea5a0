/*
 * Lists transfer records with account, IFSC, amount and status, and lets the user turn any one
 * into a PDF receipt that is printed or shared. Binding a row fills its labels and attaches a
 * click handler. That handler opens a full-screen dialog with the same record, asks getProfile to
 * fill the user's profile into the dialog, and requests storage write permission through Dexter.
 * Once permission is granted, the print button captures the dialog's receipt layout into the
 * bitmap field; printData writes it to a fixed PDF path and openGeneratedPDF starts a print job.
 * The share button writes the same file with printData2 and hands it to SharePdf. The dialog,
 * profile views, bitmap and login values are adapter fields, so each holds whatever the latest
 * click or bind stored.
 */
package com.dradetix.sagarika.Adpter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.Common;
import com.dradetix.sagarika.Model.NewDMTModel;
import com.dradetix.sagarika.Model.PdfDocumentAdapter;
import com.dradetix.sagarika.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDMTReportAdapter extends RecyclerView.Adapter<NewDMTReportAdapter.MyViewHolder> {
    /**
     * Stored as passed, not copied; it must be non-null because getItemCount and binding read it
     * directly.
     */
    private ArrayList<NewDMTModel> dmrExpressModels;
    Context context;
    /**
     * One dialog field serves every row. Each click overwrites it, and the print handler dismisses
     * whatever dialog it holds when the button is pressed.
     */
    Dialog dialog;
    SharedPreferences prefs_register;
    String u_id,log_code;
    /**
     * These point into the most recently opened dialog. getProfile's asynchronous reply writes to
     * them, so the reply fills whichever dialog was opened last.
     */
    private TextView profile_id,name_profile,name_business,name_address,name_email,name_pin;
    String profilename,profileaddress,profilebusiness,profileemail,profilemobile;
    /**
     * Set by the capture in a button handler, then read and replaced with a scaled copy inside
     * printData or printData2. The capture must therefore run before either of them.
     */
    private Bitmap bitmap;
    public NewDMTReportAdapter(ArrayList<NewDMTModel> dmrExpressModels, Context context) {
        this.dmrExpressModels = dmrExpressModels;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_dmt_report_list, parent, false);
        // The click handler later casts this context to Activity, which throws ClassCastException
        // if the parent's context is not an Activity.
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Read again on every bind and kept in adapter fields, so all rows share the last values
        // read. A missing key yields an empty string, and that string is sent as is.
        prefs_register = context.getSharedPreferences("Register Details",Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID","");
        log_code = prefs_register.getString("TokenId","");
        final NewDMTModel dmrExpressModel = dmrExpressModels.get(position);

        // Concatenation turns a null field into the text null after its label.
        holder.transaction_id.setText("Transaction ID:"+dmrExpressModel.getRefid());
        holder.account_no.setText("Account Number:"+dmrExpressModel.getAccount_no());
        holder.ifsc.setText("IFSC:"+dmrExpressModel.getIfsc());
        holder.mobile.setText("Mobile No.:"+dmrExpressModel.getMobile());
        holder.txntype.setText("Txn Type:"+dmrExpressModel.getTxntype());
        holder.amount.setText("Amount:"+dmrExpressModel.getAmount());
        holder.tax_amount.setText("Tax Amount:"+dmrExpressModel.getTax_amount());
        holder.amount_with_fee.setText("Amount With Fee:"+dmrExpressModel.getAmount_with_fee());
        holder.gst.setText("GST:"+dmrExpressModel.getGst());
        holder.status.setText("Status:"+dmrExpressModel.getStatus());
        holder.astatus.setText("Admin Status:"+dmrExpressModel.getAstatus());
        holder.usermobile.setText("User Mobile:"+dmrExpressModel.getUser_mobile());
        holder.res_msg.setText("Message:"+dmrExpressModel.getRes_msg());
        holder.date.setText("Date:"+dmrExpressModel.getDate());
        // Every bind sets a new listener, replacing the one a recycled row had for an earlier
        // record. The final local captures this row's record for the dialog.
        holder.dmr_print_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views below are looked up only after setContentView, which is what lets
                // findViewById on the dialog find them.
                dialog = new Dialog(context,R.style.AppBaseTheme);
                dialog.setContentView(R.layout.dmr_printview);
                dialog.show();
                LinearLayout llPdf = dialog.findViewById(R.id.llPdf);
                TextView transaction_id = dialog.findViewById(R.id.transaction_id);
                TextView account_no = dialog.findViewById(R.id.account_no);
                TextView ifsc = dialog.findViewById(R.id.ifsc);
                TextView mobile = dialog.findViewById(R.id.mobile);
                TextView txntype = dialog.findViewById(R.id.txntype);
                TextView tax_amount = dialog.findViewById(R.id.tax_amount);
                TextView amount_with_fee = dialog.findViewById(R.id.amount_with_fee);
                TextView gst = dialog.findViewById(R.id.gst);
                TextView status = dialog.findViewById(R.id.status);
                TextView astatus = dialog.findViewById(R.id.astatus);
                TextView usermobile = dialog.findViewById(R.id.usermobile);
                TextView res_msg = dialog.findViewById(R.id.res_msg);
                TextView date = dialog.findViewById(R.id.date);

                transaction_id.setText("Transaction ID:"+dmrExpressModel.getRefid());
                account_no.setText("Account Number:"+dmrExpressModel.getAccount_no());
                ifsc.setText("IFSC:"+dmrExpressModel.getIfsc());
                mobile.setText("Mobile No.:"+dmrExpressModel.getMobile());
                txntype.setText("Txn Type:"+dmrExpressModel.getTxntype());
                tax_amount.setText("Tax Amount:"+dmrExpressModel.getTax_amount());
                amount_with_fee.setText("Amount With Fee:"+dmrExpressModel.getAmount_with_fee());
                gst.setText("GST:"+dmrExpressModel.getGst());
                status.setText("Status:"+dmrExpressModel.getStatus());
                astatus.setText("Admin Status:"+dmrExpressModel.getAstatus());
                usermobile.setText("User Mobile:"+dmrExpressModel.getUser_mobile());
                res_msg.setText("Message:"+dmrExpressModel.getRes_msg());
                date.setText("Date:"+dmrExpressModel.getDate());

                final Button final_print_btn = dialog.findViewById(R.id.final_print_btn);
                final Button final_share_btn = dialog.findViewById(R.id.final_share_btn);
                // The profile view fields are pointed at this dialog before getProfile is called,
                // so its reply fills this dialog.
                profile_id = dialog.findViewById(R.id.profile_id);
                name_profile = dialog.findViewById(R.id.name_profile);
                name_business = dialog.findViewById(R.id.name_business);
                name_email = dialog.findViewById(R.id.name_email);
                name_address = dialog.findViewById(R.id.name_address);
                name_pin = dialog.findViewById(R.id.name_pin);


                // The request is asynchronous, so the record shows at once and the profile lines
                // fill in when the reply comes. A capture taken before that leaves them out of the
                // PDF.
                getProfile(u_id,log_code);
                final_print_btn.setVisibility(View.VISIBLE);

                // The check runs each time a receipt opens, and the button listeners are attached
                // only in the granted callback. If permission is denied, the buttons have no
                // listener and do nothing. The cast requires an Activity context.
                Dexter.withActivity((Activity) context).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        final_print_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The button is hidden before the capture so it is left out of the
                                // drawn receipt. The capture uses llPdf's current size, and
                                // Bitmap.createBitmap throws if the width or height is zero.
                                final_print_btn.setVisibility(View.GONE);
                                bitmap = loadBitmapFromView(llPdf, llPdf.getWidth(), llPdf.getHeight());
                                printData(Common.getAppPath(context)+"reciteDMT.pdf");
                                // Dismissed right after the print job is handed to the system; the
                                // job reads the written file, not the dialog.
                                dialog.dismiss();
                            }
                        });
                        final_share_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both buttons are hidden so neither appears in the capture, and
                                // the dialog stays open afterwards. printData2 reports failure
                                // only by a toast, and SharePdf is called for the same path either
                                // way.
                                final_print_btn.setVisibility(View.GONE);
                                final_share_btn.setVisibility(View.GONE);
                                bitmap = loadBitmapFromView(llPdf, llPdf.getWidth(), llPdf.getHeight());
                                printData2(Common.getAppPath(context)+"reciteDMT.pdf");
                                SharePdf(Common.getAppPath(context)+"reciteDMT.pdf");
                            }
                        });
                    }
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {

                    }
                }).check();

            }
        });
    }

    @Override
    public int getItemCount() {
        return dmrExpressModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  transaction_id,account_no,ifsc,mobile,txntype,amount,tax_amount,amount_with_fee,gst,status,astatus,usermobile,res_msg,date;
        RelativeLayout dmr_print_view;
        public MyViewHolder(View itemView) {
            super(itemView);
            transaction_id = itemView.findViewById(R.id.transaction_id);
            account_no = itemView.findViewById(R.id.account_no);
            ifsc = itemView.findViewById(R.id.ifsc);
            mobile = itemView.findViewById(R.id.mobile);
            txntype = itemView.findViewById(R.id.txntype);
            amount = itemView.findViewById(R.id.amount);
            tax_amount = itemView.findViewById(R.id.tax_amount);
            amount_with_fee = itemView.findViewById(R.id.amount_with_fee);
            gst = itemView.findViewById(R.id.gst);
            status = itemView.findViewById(R.id.status);
            astatus = itemView.findViewById(R.id.astatus);
            usermobile = itemView.findViewById(R.id.usermobile);
            res_msg = itemView.findViewById(R.id.res_msg);
            date = itemView.findViewById(R.id.date);

            dmr_print_view = itemView.findViewById(R.id.dmr_print_view);
        }
    }
    /**
     * Sends the form parameters taken from the fields u_id and log_code, which onBindViewHolder
     * set, and fills the current dialog's profile views from the reply.
     */
    private void getProfile(String user_id,String login_code) {
        JSONObject object = new JSONObject();
        try {

            object.put("user_id", user_id);
            object.put("logintoken", login_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(Config.VIEW_PROFILE)
                .addBodyParameter("user_id", u_id)
                .addBodyParameter("logintoken", log_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing status or profile key throws JSONException, which is
                            // caught below. Any status other than 200 leaves the views unchanged.
                            int status = response.getInt("status");
                            if (status == 200) {
                                JSONObject profileDetails = response.getJSONObject("Profile_data").getJSONObject("Dtl");
                                String name = profileDetails.getString("name");
                                String businessName = profileDetails.getString("firm_name");
                                String mobnumber = profileDetails.getString("mobile");
                                String email = profileDetails.getString("email");

                                name_profile.setText(name);
                                name_business.setText(businessName);
                                name_email.setText(email);
                                // The mobile number is written, with its label, into the view held
                                // in name_address.
                                name_address.setText("Mobile Number:" + mobnumber);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A network error leaves the dialog's views as they were.
                    @Override
                    public void onError(ANError error) {
                    }
                });
    }
    /**
     * Draws the view at its own origin into a new ARGB_8888 bitmap of the given size, at four
     * bytes per pixel. For example, 1080 by 1500 takes 1080 × 1500 × 4 = 6,480,000 bytes, about
     * 6.5 MB.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Builds a one-page PDF sized to the screen, draws the captured bitmap over the whole page,
     * writes it to path, and on success starts a print job.
     */
    private void printData(String path) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The page takes the screen's pixel size; for example, a 1080 by 2340 screen gives a 1080
        // by 2340 page.
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

        int convertHighet = (int) hight, convertWidth = (int) width;

        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        // Fills the whole page with a fresh Paint's default colour, black, before the bitmap is
        // drawn over it.
        canvas.drawPaint(paint);

        // The capture is stretched to the page size, so its shape changes when the aspect ratios
        // differ. A 1080 by 1500 capture on a 1080 by 2340 page is stretched 2340 / 1500 = 1.56
        // times vertically.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0 , null);
        document.finishPage(page);

        // write the document content
        File filePath = new File(path);

        // Every receipt uses the same file name, so the one from an earlier run is removed first.
        if (filePath.exists()) {
            filePath.delete();
        }

        // Try-with-resources closes the stream on both paths. On an IOException the document is
        // closed before returning, so no print job starts.
        try (FileOutputStream out = new FileOutputStream(path)) {
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            document.close();
            return;
        }

        // close the document
        document.close();
        // A failed write returns in the catch, so this and the print job below follow only a
        // written file.
        Toast.makeText(context, "PDF is created!!!", Toast.LENGTH_SHORT).show();

        // openGeneratedPDF rebuilds the fixed path itself instead of taking path. The two match
        // only because the caller passes that same string.
        openGeneratedPDF();
    }


    /**
     * Same steps as printData, writing the PDF to path, but it starts no print job; the share
     * handler uses it before SharePdf.
     */
    private void printData2(String path) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

        int convertHighet = (int) hight, convertWidth = (int) width;

        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        canvas.drawPaint(paint);

        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0 , null);
        document.finishPage(page);

        // write the document content
        File filePath = new File(path);

        if (filePath.exists()) {
            filePath.delete();
        }

        try (FileOutputStream out = new FileOutputStream(path)) {
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            document.close();
            return;
        }

        // close the document
        document.close();
        // On success the only result is this toast and the file on disk.
        Toast.makeText(context, "PDF is created!!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Prints from the fixed receipt path that printData writes. An exception while starting the
     * job is shown in a message.
     */
    private void openGeneratedPDF() {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        try {

            // The path is built exactly as the click handler builds it, so the two must change
            // together.
            PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(context, Common.getAppPath(context) + "reciteDMT.pdf");
            printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
        } catch (Exception ex) {
            Toast.makeText(context, "Something wrong: " + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the PDF at path through an ACTION_SEND intent with the application/pdf type.
     */
    private void SharePdf(String path) {
        File outputFile = new File(path);

        // getUriForFile throws IllegalArgumentException unless this authority matches a
        // FileProvider declared for the app, and the file lies under a path that provider exposes.
        Uri uri = FileProvider.getUriForFile(context, "com.service.fastworld.fileprovider", outputFile);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Limits the intent to one fixed app package. If that app is not installed, startActivity
        // throws ActivityNotFoundException.
        share.setPackage("com.whatsapp");
        context.startActivity(share);
    }
}
