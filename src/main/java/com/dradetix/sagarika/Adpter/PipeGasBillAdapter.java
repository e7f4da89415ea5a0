/*
 * Supplies pipe gas operators to a spinner, drawing both the closed view and each drop-down row
 * from the custom_mobile_operator layout with the operator's name. getItem and getCount read the
 * same list passed to ArrayAdapter's constructor, so this class and its superclass see the same
 * items.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradetix.sagarika.Model.PipeGasModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

public class PipeGasBillAdapter extends ArrayAdapter<PipeGasModel> {
    private ArrayList<PipeGasModel> pipeGasModels;
    private Context context;
    public PipeGasBillAdapter(Context context, int textViewResourceId,
                                  ArrayList<PipeGasModel> pipeGasModels) {
        // Rows are not built from the resource id given to super, since both view methods inflate
        // the custom layout.
        super(context, textViewResourceId, pipeGasModels);
        this.pipeGasModels = pipeGasModels;
        this.context = context;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row instead of reusing a recycled
        // one.
        return getCustomView(position, parent);
    }

    @Override
    public PipeGasModel getItem(int position) {
        // Reads the stored list directly; a position outside 0 to count minus one throws
        // IndexOutOfBoundsException.
        return pipeGasModels.get(position);
    }

    @Override
    public int getCount() {
        int count = pipeGasModels.size();
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }

    private View getCustomView(int position, ViewGroup parent) {
        PipeGasModel pipeGasModel = getItem(position);

        // Passing the parent with attachToRoot false applies its layout params without adding the
        // row; the spinner adds the returned view itself.
        View spinnerRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_mobile_operator, parent, false);
        TextView label = spinnerRow.findViewById(R.id.text_op);
        ImageView imageView = spinnerRow.findViewById(R.id.imageView);
        label.setText(pipeGasModel.getOperator_name());

        return spinnerRow;
    }
}
