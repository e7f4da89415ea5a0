/*
 * Lists AEPS transaction records as report rows and turns any one row into a receipt that can be
 * printed or shared as a PDF. Each bind rereads the user id, token and profile strings from two
 * SharedPreferences files into adapter fields, then fills the row's labels and shows a status
 * badge. Tapping a row's print view opens a full-screen receipt dialog and starts a profile
 * request that fills the dialog's header labels when a reply arrives. It also asks for storage
 * write permission, and the print and share buttons get click listeners only once that permission
 * is granted. Either button captures the receipt layout into the shared bitmap field and writes it
 * as a one-page PDF at one fixed path, which the print framework or a send intent then reads. The
 * dialog, bitmap and profile label fields are shared by all rows, so they hold whatever the most
 * recently opened receipt set.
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
import com.dradetix.sagarika.Model.AepsReportModel;
import com.dradetix.sagarika.Model.Common;
import com.dradetix.sagarika.Model.PdfDocumentAdapter;
import com.dradetix.sagarika.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context is replaced by the parent's context in onCreateViewHolder, and later code casts it
 * to Activity, so the list must sit in an Activity or those casts throw ClassCastException.
 */
public class AepsReportAdapter extends RecyclerView.Adapter<AepsReportAdapter.MyViewHolder> {
    Context context;
    private List<AepsReportModel> aepsReportModels;
    Dialog dialog;
    /**
     * Holds the receipt capture between a button handler and printData or printData2. Those
     * methods replace it with their scaled copy.
     */
    private Bitmap bitmap;
    /**
     * These are reread on every bind and are empty strings when a key is missing. getProfile sends
     * these fields as the request body, not its own parameters.
     */
    String u_id,log_code;
    SharedPreferences prefs_register,prefs_profile;
    String profilename,profilebusiness,profileaddress,profilemobile,profileemail;
    /**
     * These are looked up again on every print tap, so a late getProfile reply writes into the
     * labels of the dialog opened last.
     */
    private TextView profile_id,name_profile,name_business,name_email,name_address,name_pin;



    public AepsReportAdapter(List<AepsReportModel> aepsReportModels, Context context) {
        this.aepsReportModels = aepsReportModels;
        this.context = context;
    }

    @NonNull
    @Override
    public AepsReportAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.aeps_report, parent, false);
        // From here on the dialog, the Toasts and the Activity casts use the RecyclerView's
        // context.
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AepsReportAdapter.MyViewHolder holder, int position) {
        // Preferences are read on every bind, so a value saved elsewhere since the last bind is
        // picked up the next time a row is bound.
        prefs_register =context.getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        prefs_profile =context.getSharedPreferences("Profile Details", Context.MODE_PRIVATE);

        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");

        profilename = prefs_profile.getString("USERNAME","");
        profilebusiness=prefs_profile.getString("USER_BUSINESS","");
        profileemail=prefs_profile.getString("USER_EMAIL","");
        profileaddress=prefs_profile.getString("USER_ADDRESS","");
        profilemobile=prefs_profile.getString("USER_MOBILENUMBER","");


        final AepsReportModel aepsReportModel = aepsReportModels.get(position);

        // Matching is exact and case-sensitive. Only "Success", "Pending" and "Failed" switch a
        // status view on; any other status switches none of them on. All three are switched off
        // first, because a recycled holder may still show an earlier row's status.
        holder.success_view.setVisibility(View.GONE);
        holder.pending_view.setVisibility(View.GONE);
        holder.fail_view.setVisibility(View.GONE);
        // equals is called on the status itself, so a null status throws NullPointerException
        // here.
        if (aepsReportModel.getStatus().equals("Success")){

            holder.success_view.setVisibility(View.VISIBLE);
        }

        if (aepsReportModel.getStatus().equals("Pending")){

            holder.pending_view.setVisibility(View.VISIBLE);
        }

        if (aepsReportModel.getStatus().equals("Failed")){

            holder.fail_view.setVisibility(View.VISIBLE);
        }


        // Each label is a fixed prefix joined to the model value, so a null value shows as the
        // text "null", e.g. "BANK :null".
        holder.mobile.setText("Mobile No.:"+aepsReportModel.getMobile());
        holder.aadhar.setText("AADHAR :"+aepsReportModel.getAadhar());
        holder.ref.setText("Transaction No :"+aepsReportModel.getRef());
        holder.bank.setText("BANK :"+aepsReportModel.getBank());
        holder.amount.setText("AMOUNT :₹"+aepsReportModel.getAmount());
        holder.type.setText("Type :"+aepsReportModel.getType());
        holder.ackno.setText("Acknowledgement No.:"+aepsReportModel.getAckno());
        holder.res_msg.setText("Message :"+aepsReportModel.getRes_msg());
        holder.user_id.setText("User_id :"+aepsReportModel.getUser_id());
        holder.user_name.setText("User_Name :"+aepsReportModel.getUser_name());
        holder.user_mobile.setText("User_Mobile :"+aepsReportModel.getUser_mobile());
        holder.firm_name.setText("Business Name :"+aepsReportModel.getFirm_name());
        holder.api.setText("API:"+aepsReportModel.getApi());

        holder.date.setText("Date:"+aepsReportModel.getDate());

        // A new listener is set on every bind and captures this row's model, so a recycled holder
        // prints the row it currently shows.
        holder.aeps_print_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap and kept in the shared field. The print
                // handler dismisses whatever dialog that field holds when it runs.
                dialog = new Dialog(context, R.style.AppBaseTheme);
                dialog.setContentView(R.layout.aeps_recipt_popup);
                dialog.show();

                final LinearLayout llPdf=dialog.findViewById(R.id.llPdf);

                final TextView
                        transaction_id,transaction_date,opt_name,txn_type,txn_amount,aadhar_c_no,status;
                transaction_id=dialog.findViewById(R.id.transaction_id);
                transaction_date=dialog.findViewById(R.id.transaction_date);
                opt_name=dialog.findViewById(R.id.opt_name);
                txn_type=dialog.findViewById(R.id.txn_type);
                txn_amount=dialog.findViewById(R.id.txn_amount);
                aadhar_c_no=dialog.findViewById(R.id.aadhar_c_no);
                status=dialog.findViewById(R.id.status);
                profile_id=dialog.findViewById(R.id.profile_id);

                name_profile=dialog.findViewById(R.id.name_profile);
                name_business=dialog.findViewById(R.id.name_business);
                name_email=dialog.findViewById(R.id.name_email);
                name_address=dialog.findViewById(R.id.name_address);
                name_pin=dialog.findViewById(R.id.name_pin);

                final Button final_print_btn=dialog.findViewById(R.id.final_print_btn);
                final Button final_share_btn=dialog.findViewById(R.id.final_share_btn);

                transaction_id.setText("Transaction Id : "+aepsReportModel.getRef());
                transaction_date.setText("Date and Time :"+aepsReportModel.getDate());
                opt_name.setText("Operator :"+aepsReportModel.getApi());
                txn_type.setText("Transfer Type :"+aepsReportModel.getType());
                txn_amount.setText("Amount :₹"+aepsReportModel.getAmount());
                aadhar_c_no.setText("Aadhar Number :"+aepsReportModel.getAadhar());
                status.setText("Status :"+aepsReportModel.getStatus());

                // The request runs asynchronously while the dialog is already showing. The header
                // labels are filled only if a status-200 reply arrives.
                getProfile(u_id,log_code);
                final_print_btn.setVisibility(View.VISIBLE);

                // Dexter needs an Activity, hence the cast. Until permission is granted neither
                // button has a click listener, and the empty denial callbacks leave both buttons
                // doing nothing.
                Dexter.withActivity((Activity) context).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                                final_print_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The print button is hidden before the capture so it does
                                        // not appear in the image. The dialog is dismissed only
                                        // after printData has written the file and passed it to
                                        // the print framework.
                                        final_print_btn.setVisibility(View.GONE);
                                        // This uses the layout's current on-screen size. If the
                                        // layout has not been measured yet, the width or height is
                                        // 0 and Bitmap.createBitmap throws
                                        // IllegalArgumentException.
                                        bitmap=loadBitmapFromView(llPdf,llPdf.getWidth(),llPdf.getHeight());
                                        printData(Common.getAppPath(context) + "reciteAEPS.pdf");
                                        dialog.dismiss();
                                    }
                                });
                                final_share_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Both buttons are hidden so neither appears in the shared
                                        // image, and the dialog stays open after sharing.
                                        final_print_btn.setVisibility(View.GONE);
                                        final_share_btn.setVisibility(View.GONE);
                                        bitmap=loadBitmapFromView(llPdf,llPdf.getWidth(),llPdf.getHeight());
                                        // printData2 writes the same file without starting a print
                                        // job, so SharePdf then sends the PDF that was just
                                        // written.
                                        printData2(Common.getAppPath(context) + "reciteAEPS.pdf");
                                        SharePdf(Common.getAppPath(context) + "reciteAEPS.pdf");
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
        // The constructor keeps the caller's list itself, so items the caller adds or removes
        // change this count once the adapter is notified.
        return aepsReportModels.size();
    }

    /**
     * Each row view is looked up once per holder, so a bind only sets text, visibility and the
     * click listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mobile,aadhar, ref, bank, amount, type, ackno, res_msg;
        TextView api,date;
        TextView user_id,user_name,user_mobile,firm_name;
        RelativeLayout aeps_print_view;
        RelativeLayout success_view,pending_view,fail_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            success_view=itemView.findViewById(R.id.success_view);
            pending_view=itemView.findViewById(R.id.pending_view);
            fail_view=itemView.findViewById(R.id.fail_view);

            mobile= itemView.findViewById(R.id.mobile);
            aadhar= itemView.findViewById(R.id.aadhar);
            ref= itemView.findViewById(R.id.ref);
            bank= itemView.findViewById(R.id.bank);
            amount = itemView.findViewById(R.id.amount);
            type = itemView.findViewById(R.id.type);
            ackno= itemView.findViewById(R.id.ackno);
            res_msg = itemView.findViewById(R.id.res_msg);

            user_id= itemView.findViewById(R.id.user_id);
            user_name= itemView.findViewById(R.id.user_name);
            user_mobile= itemView.findViewById(R.id.user_mobile);
            firm_name= itemView.findViewById(R.id.firm_name);
            api=itemView.findViewById(R.id.api);
            date=itemView.findViewById(R.id.date);
            aeps_print_view=itemView.findViewById(R.id.aeps_print_view);

        }
    }

    /**
     * Posts the user id and token as form fields to the profile endpoint. On status 200 it copies
     * name, firm name, email and mobile from Profile_data.Dtl into the receipt dialog's labels,
     * and the mobile number goes into the address label with a prefix. All four values are read
     * before any label is set, so a missing key throws JSONException and leaves every label
     * unchanged. A non-200 status or a network error changes nothing.
     */
    private void getProfile( String user_id,String login_code) {

        JSONObject object = new JSONObject();
        try {
            object.put("user_id",user_id);
            object.put("logintoken",login_code);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(Config.VIEW_PROFILE)
                .addBodyParameter("user_id",u_id)
                .addBodyParameter("logintoken",log_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // A reply without an integer "status" throws JSONException here, which
                            // is caught below.
                            int status = response.getInt("status");
                            if (status == 200) {

                                JSONObject Dtl_obj = response.getJSONObject("Profile_data");
                                JSONObject Dtl2_obj = Dtl_obj.getJSONObject("Dtl");
                                String name = Dtl2_obj.getString("name");
                                String businessName = Dtl2_obj.getString("firm_name");
                                String mobnumber = Dtl2_obj.getString("mobile");
                                String email = Dtl2_obj.getString("email");

                                name_profile.setText(name);
                                name_business.setText(businessName);
                                name_email.setText(email);
                                name_address.setText("Mobile Number:" +mobnumber);
                            }
                        }

                        catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {


                    }
                });

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size, clipping anything outside it.
     * Each pixel takes 4 bytes, so a 1080x1920 capture is 8,294,400 bytes, about 8.3 MB.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Writes the bitmap field as a one-page PDF at path, then starts the print dialog. The bitmap
     * must be set before the call, since the scaling step needs it. openGeneratedPDF reads the
     * fixed receipt path rather than path, so the two match only because callers pass that same
     * path.
     */
    private void printData(String path)

    {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The page size in points equals the display size in pixels, taken from the Activity's
        // window. On a 1080x1920 screen the page is 1080x1920 points.
        float hight = displaymetrics.heightPixels ;
        float width = displaymetrics.widthPixels ;

        int convertHighet = (int) hight ;
        int convertWidth = (int) width ;

        // One screen-sized PDF page holding the captured receipt bitmap
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas =page.getCanvas();

        Paint paint = new Paint();
        // A default Paint is opaque black, so this fills the page black. The full-page bitmap
        // drawn next covers it, and any transparent pixels in the capture show as black.
        canvas.drawPaint(paint);
        // The capture is stretched to the page without keeping its aspect ratio. A 1080x1500
        // receipt becomes 1080x1920. The scaled copy replaces the field.
        bitmap = Bitmap.createScaledBitmap(bitmap,convertWidth, convertHighet, true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap,0,0,null);
        document.finishPage(page);

        // Any earlier receipt at this path is removed, so only the newest capture is kept there.
        File file = new File(path);
        if(file.exists())
            file.delete();
        // try-with-resources closes the stream on both outcomes, while the document is closed in
        // each branch. On failure the method returns before the success message and before
        // printing.
        try (FileOutputStream out = new FileOutputStream(path)) {
            document.writeTo(out);
        }catch (IOException e){
            e.printStackTrace();
            Toast.makeText(context, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            document.close();
            return;
        }

        document.close();
        Toast.makeText(context, "PDF is created!!!", Toast.LENGTH_SHORT).show();

        openGeneratedPDF();

    }

    /**
     * Writes the same one-page PDF as printData but starts no print job, so the caller can share
     * the file right after.
     */
    private void printData2(String path)

    {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        float hight = displaymetrics.heightPixels ;
        float width = displaymetrics.widthPixels ;

        int convertHighet = (int) hight ;
        int convertWidth = (int) width ;

        // One screen-sized PDF page holding the captured receipt bitmap
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas =page.getCanvas();

        Paint paint = new Paint();
        canvas.drawPaint(paint);
        bitmap = Bitmap.createScaledBitmap(bitmap,convertWidth, convertHighet, true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap,0,0,null);
        document.finishPage(page);

        File file = new File(path);
        if(file.exists())
            file.delete();
        try (FileOutputStream out = new FileOutputStream(path)) {
            document.writeTo(out);
        }catch (IOException e){
            e.printStackTrace();
            Toast.makeText(context, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            document.close();
            return;
        }

        document.close();
        Toast.makeText(context, "PDF is created!!!", Toast.LENGTH_SHORT).show();

    }


    /**
     * Gives the fixed receipt path to the print framework. A failure to start the job is shown in
     * a message.
     */
    private void openGeneratedPDF() {
    android.print.PrintManager printManager = (PrintManager)context.getSystemService(Context.PRINT_SERVICE);
    PrintDocumentAdapter printAdapter;
    try {
        printAdapter =new PdfDocumentAdapter(context,Common.getAppPath(context) + "reciteAEPS.pdf");
        printManager.print("Document",printAdapter, new PrintAttributes.Builder().build());
    } catch (Exception e) {
        Toast.makeText(context, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
    }

}

    /**
     * Turns the file into a content URI through FileProvider and sends it as application/pdf with
     * ACTION_SEND, limited to one package. If that package is not installed, startActivity throws
     * ActivityNotFoundException, and nothing here catches it.
     */
    private void SharePdf(String path) {

        File file = new File(path);

        Uri uri = FileProvider.getUriForFile(context, "com.service.sagarika.fileprovider", file);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setPackage("com.whatsapp");
        context.startActivity(share);

    }

}
