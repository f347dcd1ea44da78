/*
 * Binds a list of Model_For_All rows to item_focal_species_class views. Each row shows a
 * Glide-loaded picture, a name and three boxes whose state is the row's three-slot image_box
 * array: 0 is an empty box, 1 a tick, and above 1 a count shown as text in place of the box.
 * onBindViewHolder copies the three values into a per-bind imageBox array, which the row's box
 * listeners and watchers update and hand back with setImage_box. Taps move a box from empty to
 * tick to count and then raise the count. A long press opens NumberPickerDialog, whose value lands
 * in the text view held in AllTV and from there, through that view's TextWatcher, in the model.
 * Box taps and picker changes set the static Main_Activity_Forest.FS_datastore flag to 1.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Adapter_Focal_Species_Class  extends RecyclerView.Adapter<Adapter_Focal_Species_Class.Test> implements NumberPicker.OnValueChangeListener {

    ArrayList<Model_For_All> arrayList;
    Context context;
    /**
     * Count view picked by the most recent long press in any row; onValueChange writes into it,
     * and while it is still null a picker change only sets the flag.
     */
    TextView AllTV;
    Model_For_All md;
    Test lastHolder;
    /**
     * add, add1 and add2 are the tap counters for the first, second and third box. A tap on a count
     * first reads the number its own row shows. log is passed on to Tag_on_Focal as "log_id".
     */
    int add=2, add1=2, add2=2,log;

    /**
     * Keeps the caller's list itself rather than a copy, so setImage_box calls made by the
     * listeners change the caller's models.
     */
    public Adapter_Focal_Species_Class(ArrayList<Model_For_All> arrayList, Context context,int log) {
        this.arrayList = arrayList;
        this.context = context;
        this.log=log;
    }

    @NonNull
    @Override
    public Test onCreateViewHolder(@NonNull ViewGroup viewGroup,int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate( R.layout.item_focal_species_class, viewGroup, false);
        return new Adapter_Focal_Species_Class.Test(view);
    }


    /**
     * Ids equal positions, so an item's id changes when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView hands a recycled holder only to a row
     * at the same position, and onCreateViewHolder inflates a new view for every distinct
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final Test holder, final int position) {
        final Model_For_All modal = arrayList.get(position);
        lastHolder = holder;
        Glide.with( context ).load( modal.getImage() ).into( holder.focal_specise_img );

        holder.animal_name.setText( modal.getName() );

        // Copied from the model rather than aliased; one array is shared by all box listeners and
        // watchers created in this bind, and each change is stored by passing it back to
        // setImage_box.
        final int imageBox[] = {arrayList.get( position ).getImage_box()[0], arrayList.get( position ).getImage_box()[1], arrayList.get( position ).getImage_box()[2]};
        // Watchers from the previous bind are detached before the count texts are set below, so
        // setText during binding does not fire them and write into the model; new watchers are
        // attached only after the state is restored.
        holder.first_tv.removeTextChangedListener(holder.first_watcher);
        holder.second_tv.removeTextChangedListener(holder.second_watcher);
        holder.thrid_tv.removeTextChangedListener(holder.third_watcher);


        // Example: image_box {0,1,3} leaves box one empty with tag white_box, shows a tick on box
        // two, and hides box three's image to show "3" in its text view. The tag set here is what
        // a later tap reads to choose the next state.
        if (modal.getImage_box()[0]==0){
            holder.first_image.setTag( R.drawable.white_box );
        }else if (modal.getImage_box()[0]==1) {
            holder.first_image.setImageResource( R.drawable.tick_ver );
            holder.first_image.setTag( R.drawable.tick_ver );
        }else if (modal.getImage_box()[0]>1){
            holder.first_tv.setVisibility( View.VISIBLE );
            holder.first_image.setVisibility( View.GONE );
            holder.first_tv.setText(""+modal.getImage_box()[0]);
        }

        if (modal.getImage_box()[1]==0){
            holder.second_image.setTag( R.drawable.white_box );
        }else if (modal.getImage_box()[1]==1) {
            holder.second_image.setImageResource( R.drawable.tick_ver );
            holder.second_image.setTag( R.drawable.tick_ver );
        }else if (modal.getImage_box()[1]>1){
            holder.second_tv.setVisibility( View.VISIBLE );
            holder.second_image.setVisibility( View.GONE );
            holder.second_tv.setText(""+modal.getImage_box()[1]);
        }

        if (modal.getImage_box()[2]==0){
            holder.third_image.setTag( R.drawable.white_box );
        }else if (modal.getImage_box()[2]==1) {
            holder.third_image.setImageResource( R.drawable.tick_ver );
            holder.third_image.setTag( R.drawable.tick_ver );
        }else if (modal.getImage_box()[2]>1){
            holder.thrid_tv.setVisibility( View.VISIBLE );
            holder.third_image.setVisibility( View.GONE );
            holder.thrid_tv.setText(""+modal.getImage_box()[2]);
        }

        // A long press on a box or its count switches the box to count mode, remembers its text
        // view in AllTV and opens the number picker. The picked value reaches the model through
        // the TextWatcher on that view. Returning true consumes the press, so no click follows
        // when the finger lifts.
        holder.first_image.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.first_tv.setVisibility( View.VISIBLE );
                holder.first_image.setVisibility( View.GONE );
                AllTV=holder.first_tv;
                popupView(v,"");
                return true;
            }
        } );

        holder.first_tv.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.first_tv.setVisibility( View.VISIBLE );
                holder.first_image.setVisibility( View.GONE );
                AllTV=holder.first_tv;
                popupView(v,"");
                return true;
            }
        } );

        holder.second_image.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.second_tv.setVisibility( View.VISIBLE );
                holder.second_image.setVisibility( View.GONE );
                AllTV=holder.second_tv;
                popupView(v,"");
                return true;
            }
        } );

        holder.second_tv.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.second_tv.setVisibility( View.VISIBLE );
                holder.second_image.setVisibility( View.GONE );
                AllTV=holder.second_tv;
                popupView(v,"");
                return true;
            }
        } );

        holder.third_image.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.thrid_tv.setVisibility( View.VISIBLE );
                holder.third_image.setVisibility( View.GONE );
                AllTV=holder.thrid_tv;
                popupView(v,"");
                return true;
            }
        } );

        holder.thrid_tv.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.thrid_tv.setVisibility( View.VISIBLE );
                holder.third_image.setVisibility( View.GONE );
                AllTV=holder.thrid_tv;
                popupView(v,"");
                return true;
            }
        } );


        // A tap cycles the box: an empty box (tag white_box) becomes a tick, and a ticked box (tag
        // tick_ver) turns into a count. The tag must have been set by binding or an earlier tap,
        // because a null tag fails the Integer unboxing.
        holder.first_image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_Activity_Forest.FS_datastore=1;
                // The image is reset first; the tick branch then hides it and the empty branch
                // replaces it with the tick.
                holder.first_image.setImageResource(R.drawable.white_box);

                int  id= (Integer)holder.first_image.getTag();

                if(id==R.drawable.tick_ver)
                {
                    holder.first_tv.setVisibility(View.VISIBLE);
                    holder.first_image.setVisibility( View.GONE );
                    // The count's tap listener is attached only on this tick-to-count step. Each
                    // tap reparses the shown number and adds one while it is at most 9, so counts
                    // stop at 10: "9" becomes "10", and a tap on "10" changes nothing. The new
                    // text reaches the model through first_watcher.
                    holder.first_tv.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            add=Integer.parseInt(holder.first_tv.getText().toString());
                            if (add<=9){
                                add=add+1;
                                holder.first_tv.setText(""+add);
                            }
                        }
                    } );
                    // A box entering count mode starts at 2, the count view's own text.
                    add=2;
                    // Stored before any text change, so the model holds 2 even if no count tap
                    // follows.
                    imageBox[0]=add;
                }
                else if(id==R.drawable.white_box)
                {
                    holder.first_image.setImageResource(R.drawable.tick_ver);
                    holder.first_image.setTag(R.drawable.tick_ver);
                    imageBox[0]=1;

                }
                // Stores the updated copy as the row's image_box; the second and third box taps
                // end the same way.
                arrayList.get(position).setImage_box(imageBox);

            }
        } );


        // Same cycle as the first box, using add1, second_tv and slot 1.
        holder.second_image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_Activity_Forest.FS_datastore=1;

                holder.second_image.setImageResource(R.drawable.white_box);

                int  id= (Integer)holder.second_image.getTag();

                if(id==R.drawable.tick_ver)
                {
                    holder.second_tv.setVisibility(View.VISIBLE);
                    holder.second_image.setVisibility( View.GONE );
                    holder.second_tv.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            add1=Integer.parseInt(holder.second_tv.getText().toString());
                            if (add1<=9){
                                add1 = add1 + 1;
                                holder.second_tv.setText(""+add1);
                            }
                        }
                    } );
                    add1=2;
                    imageBox[1]=add1;
                }
                else if(id==R.drawable.white_box)
                {
                    holder.second_image.setImageResource(R.drawable.tick_ver);
                    holder.second_image.setTag(R.drawable.tick_ver);
                    imageBox[1]=1;

                }
                arrayList.get(position).setImage_box(imageBox);
            }
        } );

        // Same cycle as the first box, using add2, thrid_tv and slot 2.
        holder.third_image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_Activity_Forest.FS_datastore=1;

                holder.third_image.setImageResource(R.drawable.white_box);

                int  id= (Integer)holder.third_image.getTag();

                if(id==R.drawable.tick_ver)
                {
                    holder.thrid_tv.setVisibility(View.VISIBLE);
                    holder.third_image.setVisibility( View.GONE );
                    holder.thrid_tv.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            add2=Integer.parseInt(holder.thrid_tv.getText().toString());
                            if (add2<=9){
                                add2 = add2 + 1;
                                holder.thrid_tv.setText(""+add2);
                            }
                        }
                    } );
                    add2=2;
                    imageBox[2]=add2;
                }
                else if(id==R.drawable.white_box)
                {
                    holder.third_image.setImageResource(R.drawable.tick_ver);
                    holder.third_image.setTag(R.drawable.tick_ver);
                    imageBox[2]=1;

                }
                arrayList.get(position).setImage_box(imageBox);
            }
        } );

        // Any non-blank text, whether from a count tap or from onValueChange, is parsed and saved
        // into slot 0, while blank text leaves the stored value as it was. The texts this adapter
        // sets are always decimal integers.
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




        // Opens Image_3 with the row's image passed in its string form under "img".
        holder.focal_specise_img.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zoom = new Intent(context,Image_3.class);
                zoom.putExtra( "img", "" + modal.getImage() );
                context.startActivity( zoom );
            }
        } );

        // Opens Tag_on_Focal for this row: parent_id is always 0, child_id is the adapter position
        // captured at bind time, and log_id is the value given to the constructor.
        holder.marker_img.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_focal = new Intent(context,Tag_on_Focal.class);
                intent_focal.putExtra("parent_id", 0);
                intent_focal.putExtra("child_id", position);
                intent_focal.putExtra("log_id", log);
                context.startActivity(intent_focal);
            }
        } );


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Called by NumberPickerDialog through the registration in popupView. It writes the picker's
     * oldVal into the count view chosen by the last long press, which fires that view's watcher to
     * store the number in the model.
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {


        Main_Activity_Forest.FS_datastore=1;
        if (AllTV!=null)
            AllTV.setText(""+oldVal);

    }

    /**
     * Holds the row's views, found once per inflated item, plus the three watchers attached by the
     * latest bind so that the next bind can detach them.
     */
    public class Test extends RecyclerView.ViewHolder {
        TextView Name_directory,address_dierctory,contect_directory;
        ImageView focal_specise_img, first_image, second_image, third_image, marker_img;
        TextView animal_name, first_tv, second_tv, thrid_tv;
        TextWatcher first_watcher, second_watcher, third_watcher;

        public Test(View itemView) {
            super( itemView );

            focal_specise_img = itemView.findViewById( R.id.focal_specise_img );
            first_image = itemView.findViewById( R.id.first_image );
            second_image = itemView.findViewById( R.id.second_image );
            third_image = itemView.findViewById( R.id.third_image );
            marker_img=itemView.findViewById( R.id.marker_img );
            animal_name = itemView.findViewById( R.id.animal_name );

            first_tv = itemView.findViewById( R.id.first_tv );
            second_tv = itemView.findViewById( R.id.second_tv );
            thrid_tv = itemView.findViewById( R.id.thrid_tv );

        }

    }

    /**
     * Opens a new NumberPickerDialog with this adapter as its listener; a context that is not a
     * FragmentActivity fails the cast with ClassCastException.
     */
    public void popupView(View anchorView, String Text){
        NumberPickerDialog newFragment = new NumberPickerDialog();
        newFragment.setValueChangeListener(this);
        newFragment.show(((FragmentActivity)context).getSupportFragmentManager(),"time picker");
    }
}
