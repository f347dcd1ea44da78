/*
 * Lists records for syncing, showing each one's tag name, a checkbox and a thumbnail. The tag name
 * is looked up from the record's marker name through DatabaseHandler_New. When the record has an
 * image path, the row is tinted by whether a file of that name exists under the app's external
 * files directory in Pack/User_image. The checkbox writes its state back into the record's
 * selection flag so the caller can later read which records are selected. Tapping the thumbnail
 * opens Image2 with the stored path.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Adapter_Download_Image extends RecyclerView.Adapter<Adapter_Download_Image.MyViewHolder> {
    public static Button Sync_popUpP;

    private List<Model_Existing_User> ListModel_For_Alll;
    Context Con;


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Sync_Text;
        public ImageView Sync_Img;
        CheckBox item_check;
        LinearLayout linear_color;

        public MyViewHolder(View view) {
            super(view);
            Sync_Text = (TextView) view.findViewById(R.id.Sync_Text);
            Sync_Img = (ImageView) view.findViewById(R.id.Sync_Img);
            item_check = (CheckBox) view.findViewById(R.id.item_check);
            linear_color = (LinearLayout) view.findViewById(R.id.linear_color);

        }
    }


    public Adapter_Download_Image(ArrayList<Model_Existing_User> res_ListModel_For_Alll, Context context) {
        ListModel_For_Alll = res_ListModel_For_Alll;
        Con = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_syncimage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A new database handler is created on every bind.
        DatabaseHandler_New db = new DatabaseHandler_New(Con);
        String nameOfTag = db.getTagNameById(ListModel_For_Alll.get(position).getMarker_name());

        holder.Sync_Text.setText(nameOfTag);

        // Paths of one character or less, and the value "000", count as having no image. Those
        // rows keep the layout's plain background and placeholder image.
        Glide.clear(holder.Sync_Img);
        // Resetting the image and background matters because a recycled holder would otherwise
        // keep the previous row's thumbnail and tint.
        holder.Sync_Img.setImageResource(android.R.drawable.ic_menu_gallery);
        holder.linear_color.setBackgroundColor(Color.TRANSPARENT);
        if (ListModel_For_Alll.get(position).getMarker_img_path().length() >1 && !ListModel_For_Alll.get(position).getMarker_img_path().equals("000"))
        {

            // The path is split on "/". For example, "a/b/c.jpg" gives three parts, and "c.jpg"
            // becomes the local file name. A path like "b/c.jpg" gives only two parts and is
            // skipped entirely.
            String[]SplitValue=ListModel_For_Alll.get(position).getMarker_img_path().split("/");
            if(SplitValue.length>2) {
                String FilePath = "";
                // The local path is built only on KITKAT and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    FilePath = Con.getExternalFilesDir(null).getAbsolutePath();
                    FilePath = FilePath +"/Pack/User_image/"+ SplitValue[SplitValue.length - 1];
                }
                File localFile = new File(FilePath);
                // One tint marks an image whose local copy is missing, and the other marks one
                // that is present.
                if (localFile.exists() == false)
                    holder.linear_color.setBackgroundColor(Color.parseColor("#1EFF0000"));
                else
                    holder.linear_color.setBackgroundColor(Color.parseColor("#E9FFE9"));
                // Glide loads the stored path itself, not the local file built above. The local
                // file is used only to choose the tint.
                Glide.with(Con).load(ListModel_For_Alll.get(position).getMarker_img_path()).into(holder.Sync_Img);
            }
        }

        // The listener is cleared first so that restoring the saved state doesn't write back into
        // the model.
        holder.item_check.setOnCheckedChangeListener(null);
        holder.item_check.setChecked(ListModel_For_Alll.get(position).isSeleted_bool());
        holder.item_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Writes to the record at the position captured when this row was bound.
                ListModel_For_Alll.get(position).setSeleted_bool(isChecked);
            }
        });
        holder.Sync_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image2 receives the full stored path under "img".
                Intent zoom = new Intent(Con, Image2.class);
                zoom.putExtra("img", ListModel_For_Alll.get(position).getMarker_img_path());
                Con.startActivity(zoom);

            }
        });
    }

    @Override
    public int getItemCount() {
        return ListModel_For_Alll.size();
    }
}
