/*
 * Binds Model_For_All rows to item_focal_species_data views with a Glide-loaded picture, a name, a
 * camera icon and three boxes: an image_box value of 0 shows an empty box, 1 a tick, and above 1 a
 * count as text. Boxes here have no tap actions. A long press on a box or count opens
 * NumberPickerDialog, and the value it reports is written into the count view held in AllTV. That
 * view's TextWatcher copies the value into the row's per-bind imageBox array and back into the
 * model with setImage_box. The camera icon appears only when the row has stored image paths, and a
 * tap on it leads to ViewPager_Image or a toast.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Adapter_Focal_Species_Data extends RecyclerView.Adapter<Adapter_Focal_Species_Data.Test>  implements NumberPicker.OnValueChangeListener {

    ArrayList<Model_For_All> arrayList;
    Context context;
    /**
     * Count view of the latest long press in any row; it stays null until the first one, and until
     * then onValueChange does nothing.
     */
    TextView AllTV;
    Model_For_All md;
    Test lastHolder;
    int add=2, add1=2, add2=2;


    /**
     * Holds the caller's list itself, so watcher writes change the caller's models.
     */
    public Adapter_Focal_Species_Data(ArrayList<Model_For_All> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public Test onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate( R.layout.item_focal_species_data, viewGroup, false);
        return new Adapter_Focal_Species_Data.Test(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Test holder, final int position) {

        final Model_For_All modal =arrayList.get(position);
        lastHolder =holder;
        Glide.with( context ).load( modal.getImage() ).into( holder.focal_specise_img);


        holder.animal_name.setText(modal.getName());
        // A copy of the row's three values that the watchers below update and pass to
        // setImage_box.
        final int imageBox[] = {arrayList.get(position).getImage_box()[0], arrayList.get(position).getImage_box()[1], arrayList.get(position).getImage_box()[2]};
        // Old watchers come off before the texts below are set, so rebinding a recycled holder for
        // another position does not write that text into the previous row's model.
        holder.first_tv.removeTextChangedListener(holder.first_watcher);
        holder.second_tv.removeTextChangedListener(holder.second_watcher);
        holder.thrid_tv.removeTextChangedListener(holder.third_watcher);

        // The camera icon shows only for a non-null, non-empty path list; otherwise it is
        // INVISIBLE, which keeps its space in the layout and receives no taps.
        if (arrayList.get( position ).getImage_pth() != null && arrayList.get( position ).getImage_pth().size()>0) {
            holder.camera_image.setVisibility( View.VISIBLE );

            holder.camera_image.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path list's string form is tested for a "000" prefix. Without it,
                    // ViewPager_Image opens with the row's track id and, under "Image_name", its
                    // id as text; with it, a toast is shown.
                    String real=""+arrayList.get(position).getImage_pth();
                    modal.getName();
                    if (!real.startsWith("000")) {
                        Intent intent = new Intent( context, ViewPager_Image.class );
                        intent.putExtra( "Track_id", arrayList.get( position ).getTrack_id() );
                        intent.putExtra( "Image_name", "" + arrayList.get( position ).getId() );

                        context.startActivity( intent );
                    }else {
                        Toast.makeText(context,"Image Not Available",Toast.LENGTH_LONG).show();
                    }
                }
            } );

        }else {
            holder.camera_image.setVisibility( View.INVISIBLE );
        }


        // View type is not overridden here, so holders move between positions, and each box is
        // first reset to image shown and text hidden before the stored value decides. Example: a
        // holder that showed count 4 and is rebound to a row with 0 hides the text and shows the
        // empty box.
        holder.first_tv.setVisibility( View.GONE );
        holder.first_image.setVisibility( View.VISIBLE );
        if (modal.getImage_box()[0]==0){
            holder.first_image.setTag( R.drawable.white_box );
            holder.first_image.setImageResource( R.drawable.white_box );
        }else if (modal.getImage_box()[0]==1) {
            // A tick leaves the tag as it was; no code in this adapter reads the tags.
            holder.first_image.setImageResource( R.drawable.tick_ver );
        }else if (modal.getImage_box()[0]>1){
            holder.first_tv.setVisibility( View.VISIBLE );
            holder.first_image.setVisibility( View.GONE );
            holder.first_tv.setText(""+modal.getImage_box()[0]);
        }

        holder.second_tv.setVisibility( View.GONE );
        holder.second_image.setVisibility( View.VISIBLE );
        if (modal.getImage_box()[1]==0){
            holder.second_image.setTag( R.drawable.white_box );
            holder.second_image.setImageResource( R.drawable.white_box );
        }else if (modal.getImage_box()[1]==1) {
            holder.second_image.setImageResource( R.drawable.tick_ver );
        }else if (modal.getImage_box()[1]>1){
            holder.second_tv.setVisibility( View.VISIBLE );
            holder.second_image.setVisibility( View.GONE );
            holder.second_tv.setText(""+modal.getImage_box()[1]);
        }

        holder.thrid_tv.setVisibility( View.GONE );
        holder.third_image.setVisibility( View.VISIBLE );
        if (modal.getImage_box()[2]==0){
            holder.third_image.setTag( R.drawable.white_box );
            holder.third_image.setImageResource( R.drawable.white_box );
        }else if (modal.getImage_box()[2]==1) {
            holder.third_image.setImageResource( R.drawable.tick_ver );
        }else if (modal.getImage_box()[2]>1){
            holder.thrid_tv.setVisibility( View.VISIBLE );
            holder.third_image.setVisibility( View.GONE );
            holder.thrid_tv.setText(""+modal.getImage_box()[2]);
        }

        // A long press switches the box to count mode, records its text view in AllTV and opens
        // the picker. Returning false leaves the press unconsumed, and these views have no tap
        // listeners in this adapter.
        holder.first_image.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.first_tv.setVisibility( View.VISIBLE );
                holder.first_image.setVisibility( View.GONE );
                AllTV=holder.first_tv;
                popupView(v,"");
                return false;
            }
        } );

        holder.first_tv.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.first_tv.setVisibility( View.VISIBLE );
                holder.first_image.setVisibility( View.GONE );
                AllTV=holder.first_tv;
                popupView(v,"");
                return false;
            }
        } );

        holder.second_image.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.second_tv.setVisibility( View.VISIBLE );
                holder.second_image.setVisibility( View.GONE );
                AllTV=holder.second_tv;
                popupView(v,"");
                return false;
            }
        } );

        holder.second_tv.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.second_tv.setVisibility( View.VISIBLE );
                holder.second_image.setVisibility( View.GONE );
                AllTV=holder.second_tv;
                popupView(v,"");
                return false;
            }
        } );

        holder.third_image.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.thrid_tv.setVisibility( View.VISIBLE );
                holder.third_image.setVisibility( View.GONE );
                AllTV=holder.thrid_tv;
                popupView(v,"");
                return false;
            }
        } );

        holder.thrid_tv.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.thrid_tv.setVisibility( View.VISIBLE );
                holder.third_image.setVisibility( View.GONE );
                AllTV=holder.thrid_tv;
                popupView(v,"");
                return false;
            }
        } );



        // Non-blank text set by onValueChange is parsed into slot 0 and saved, while blank text
        // leaves the stored value. The next two watchers do the same for slots 1 and 2.
        holder.first_tv.addTextChangedListener(holder.first_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().trim().length()>0){
                    imageBox[0]=Integer.parseInt( s.toString() );
                    arrayList.get(position).setImage_box(imageBox);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
       holder.second_tv.addTextChangedListener(holder.second_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length()>0){
                    imageBox[1]=Integer.parseInt( s.toString() );
                    arrayList.get(position).setImage_box(imageBox);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
      holder.thrid_tv.addTextChangedListener(holder.third_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length()>0){
                    imageBox[2]=Integer.parseInt( s.toString());
                    arrayList.get(position).setImage_box(imageBox);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




        // Opens Image_3 with the image in its string form under "img".
        holder.focal_specise_img.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zoom = new Intent(context,Image_3.class);
                zoom.putExtra( "img", "" + modal.getImage() );
                context.startActivity( zoom );
            }
        } );

    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }

   /**
    * Receives NumberPickerDialog changes and puts oldVal into AllTV, from where the watcher stores
    * it; unlike the class adapter, it leaves Main_Activity_Forest.FS_datastore untouched.
    */
   @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {

        if (AllTV!=null)
            AllTV.setText(""+oldVal);
    }


    /**
     * Views of one row, looked up once per inflation, and the watchers of the latest bind, kept so
     * the next bind can remove them.
     */
    public class Test extends RecyclerView.ViewHolder {
        TextView Name_directory,address_dierctory,contect_directory;
        ImageView focal_specise_img, first_image, second_image, third_image, camera_image;
        TextView animal_name, first_tv, second_tv, thrid_tv;
        TextWatcher first_watcher, second_watcher, third_watcher;

        public Test(View itemView) {
            super(itemView
            );

            focal_specise_img = itemView.findViewById(R.id.focal_specise_img);
            first_image = itemView.findViewById(R.id.first_image);
            second_image = itemView.findViewById(R.id.second_image);
            third_image = itemView.findViewById(R.id.third_image);
            camera_image=itemView.findViewById(R.id.camera_image);
            animal_name = itemView.findViewById(R.id.animal_name);
            first_tv = itemView.findViewById(R.id.first_tv);
            second_tv = itemView.findViewById(R.id.second_tv);
            thrid_tv = itemView.findViewById(R.id.thrid_tv);

        }

    }

    /**
     * Shows a new NumberPickerDialog that reports to this adapter; a context that is not a
     * FragmentActivity fails the cast with ClassCastException.
     */
    public void popupView(View anchorView, String Text){
        NumberPickerDialog newFragment = new NumberPickerDialog();
        newFragment.setValueChangeListener(this);
        newFragment.show(((FragmentActivity)context).getSupportFragmentManager(),"time picker");
    }
}
