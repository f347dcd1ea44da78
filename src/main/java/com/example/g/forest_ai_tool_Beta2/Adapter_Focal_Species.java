/*
 * Shows a list of Model_For_All rows, each with a picture, a name and three columns whose state
 * lives in the row's three-int image_box array: 0 is an empty box, 1 is a tick, and any larger
 * number is a count shown as text in place of the box. onBindViewHolder paints each column from
 * that array and then wires its listeners. A tap turns an empty box into a tick and a tick into a
 * count of 2, a tap on a count adds one up to 10, and a long press opens NumberPickerDialog for
 * that column. Every change reaches the model through a per-bind copy of the array passed back
 * with setImage_box, and the count TextViews' watchers store typed or picked numbers the same way.
 * The adapter is itself the dialog's value listener, and AllTV holds the count that the next
 * picked value goes to.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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

/**
 * Implements NumberPicker.OnValueChangeListener so that popupView can register the adapter itself
 * on each dialog it opens.
 */
public class Adapter_Focal_Species extends RecyclerView.Adapter<Adapter_Focal_Species.Test>implements NumberPicker.OnValueChangeListener {

    Model_For_All model;
    ArrayList<Model_For_All> arrayList;
    Context context;
    /**
     * Tap counters, one per column. A tap on a count first reads the number its own row shows,
     * so counting in one row leaves the others as they are.
     */
    int add = 2, add1 = 2, add2 = 2;
    /**
     * The count TextView chosen by the latest long press in any row. It stays set across dialogs,
     * and onValueChange writes to it only when it is non-null, that is, after at least one long
     * press.
     */
    TextView AllTV;
    Adapter_Focal_Species.Test lastHolder;


    /**
     * Keeps the caller's list itself, not a copy, so the setImage_box calls below change the
     * caller's models. The context must be a FragmentActivity for the cast in popupView to
     * succeed.
     */
    public Adapter_Focal_Species(ArrayList<Model_For_All> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public Adapter_Focal_Species.Test onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Adapter_Focal_Species.Test holder = null;

        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_focal_species, parent, false);
        holder = new Adapter_Focal_Species.Test(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Adapter_Focal_Species.Test holder, final int position) {
        final Model_For_All modal = arrayList.get(position);
        lastHolder = holder;
        Glide.with(context).load(modal.getImage())
                .into(holder.focal_specise_img);

        holder.animal_name.setText(modal.getName());

        // Makes a fresh array holding the row's three values. Every listener created in this bind
        // edits this same array and hands it back through setImage_box.
        final int[] imageBox = {arrayList.get(position).getImage_box()[0], arrayList.get(position).getImage_box()[1], arrayList.get(position).getImage_box()[2]};
        // Drops the watchers this holder got on its previous bind before the setText calls below.
        // Painting the stored values therefore does not fire them and write into the model. New
        // watchers are attached only after painting.
        holder.first_tv.removeTextChangedListener(holder.first_watcher);
        holder.second_tv.removeTextChangedListener(holder.second_watcher);
        holder.thrid_tv.removeTextChangedListener(holder.third_watcher);



        // For value 0 only the tag is set, to white_box, and the image keeps whatever drawable it
        // already has. The tap handler reads this tag, not the drawable, to know the state.
        if (modal.getImage_box()[0] == 0) {

            holder.first_image.setTag(R.drawable.white_box);

        } else if (modal.getImage_box()[0] == 1) {
            holder.first_image.setImageResource(R.drawable.tick_ver);
            holder.first_image.setTag(R.drawable.tick_ver);

        } else if (modal.getImage_box()[0] > 1) {
            // Values above 1 hide the box and show the stored number as the count text.
            holder.first_tv.setVisibility(View.VISIBLE);
            holder.first_image.setVisibility(View.GONE);
            holder.first_tv.setText("" + modal.getImage_box()[0]);

        }


        // Same three cases for the second column.
        if (modal.getImage_box()[1] == 0) {

            holder.second_image.setTag(R.drawable.white_box);
        } else if (modal.getImage_box()[1] == 1) {
            holder.second_image.setImageResource(R.drawable.tick_ver);
            holder.second_image.setTag(R.drawable.tick_ver);

        } else if (modal.getImage_box()[1] > 1) {
            holder.second_tv.setVisibility(View.VISIBLE);
            holder.second_image.setVisibility(View.GONE);
            holder.second_tv.setText("" + modal.getImage_box()[1]);

        }



        // Same three cases for the third column.
        if (modal.getImage_box()[2] == 0) {

            holder.third_image.setTag(R.drawable.white_box);
        } else if (modal.getImage_box()[2] == 1) {
            holder.third_image.setImageResource(R.drawable.tick_ver);
            holder.third_image.setTag(R.drawable.tick_ver);

        } else if (modal.getImage_box()[2] > 1) {
            holder.thrid_tv.setVisibility(View.VISIBLE);
            holder.third_image.setVisibility(View.GONE);
            holder.thrid_tv.setText("" + modal.getImage_box()[2]);

        }

        // Returning true consumes the long press, so releasing it delivers no click to this view.
        holder.first_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                holder.first_tv.setVisibility(View.VISIBLE);
                holder.first_image.setVisibility(View.GONE);
                // Records which count the next picker value goes to. The view v passed to
                // popupView is not used there.
                AllTV = holder.first_tv;
                popupView(v, "");
                return true;
            }
        });

        // A long press on a count that is already shown reopens the picker for the same column.
        holder.first_tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                holder.first_tv.setVisibility(View.VISIBLE);
                holder.first_image.setVisibility(View.GONE);
                AllTV = holder.first_tv;
                popupView(v, "");
                return true;
            }
        });


        holder.second_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                holder.second_tv.setVisibility(View.VISIBLE);
                holder.second_image.setVisibility(View.GONE);
                AllTV = holder.second_tv;

                popupView(v, "");
                return true;
            }
        });

        holder.second_tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                holder.second_tv.setVisibility(View.VISIBLE);
                holder.second_image.setVisibility(View.GONE);
                AllTV = holder.second_tv;

                popupView(v, "");
                return true;
            }
        });

        holder.third_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                holder.thrid_tv.setVisibility(View.VISIBLE);
                holder.third_image.setVisibility(View.GONE);
                AllTV = holder.thrid_tv;

                popupView(v, "");
                return true;
            }
        });

        holder.thrid_tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                holder.thrid_tv.setVisibility(View.VISIBLE);
                holder.third_image.setVisibility(View.GONE);
                AllTV = holder.thrid_tv;

                popupView(v, "");
                return true;
            }
        });

        // The tag decides the state. Setting the white_box image first does not touch the tag, so
        // a tick still reads as tick_ver. Example: stored 0 gives tag white_box, so the tap makes
        // a tick and stores 1. A second tap finds tick_ver, hides the box, shows the count and
        // stores 2.
        holder.first_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap edit sets the static FS_datastore field in Main_Activity_Forest to 1;
                // onValueChange does the same for picker edits.
                Main_Activity_Forest.FS_datastore = 1;

                holder.first_image.setImageResource(R.drawable.white_box);
                int id = (int) holder.first_image.getTag();

                if (id == R.drawable.tick_ver) {
                    holder.first_tv.setVisibility(View.VISIBLE);
                    holder.first_image.setVisibility(View.GONE);

                    // The tap-to-count listener is installed only here, when a tick turns into a
                    // count. Each tap parses the shown number. With text 9 a tap shows 10, and
                    // once it shows 10 further taps change nothing, so a count tops out at 10.
                    holder.first_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            add = Integer.parseInt(holder.first_tv.getText().toString());
                            if (add <= 9) {
                                add++;
                                holder.first_tv.setText("" + add);
                            }
                        }
                    });
                    // Stores 2 in the array. Resetting add here has no lasting effect, because the
                    // next count tap overwrites it from the text.
                    add = 2;
                    imageBox[0] = add;


                } else if (id == R.drawable.white_box) {

                    holder.first_image.setImageResource(R.drawable.tick_ver);
                    holder.first_image.setTag(R.drawable.tick_ver);
                    imageBox[0] = 1;

                }

                // Runs after either branch and writes the edited copy into the model at this
                // position.
                arrayList.get(position).setImage_box(imageBox);
            }
        });


        // The second column follows the first column's tap rules, with add1 as its counter.
        holder.second_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_Activity_Forest.FS_datastore = 1;
                holder.second_image.setImageResource(R.drawable.white_box);

                int id = (int) holder.second_image.getTag();

                if (id == R.drawable.tick_ver) {
                    holder.second_tv.setVisibility(View.VISIBLE);
                    holder.second_image.setVisibility(View.GONE);

                    holder.second_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            add1 = Integer.parseInt(holder.second_tv.getText().toString());
                            if (add1 <= 9) {
                                add1++;
                                holder.second_tv.setText("" + add1);
                            }

                        }
                    });
                    add1 = 2;
                    imageBox[1] = add1;

                } else if (id == R.drawable.white_box) {
                    holder.second_image.setImageResource(R.drawable.tick_ver);
                    holder.second_image.setTag(R.drawable.tick_ver);
                    imageBox[1] = 1;

                }

                arrayList.get(position).setImage_box(imageBox);

            }
        });

        // The third column follows the first column's tap rules, with add2 as its counter.
        holder.third_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_Activity_Forest.FS_datastore = 1;
                holder.third_image.setImageResource(R.drawable.white_box);

                int id = (int) holder.third_image.getTag();

                if (id == R.drawable.tick_ver) {
                    holder.thrid_tv.setVisibility(View.VISIBLE);
                    holder.third_image.setVisibility(View.GONE);

                    holder.thrid_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            add2 = Integer.parseInt(holder.thrid_tv.getText().toString());
                            if (add2 <= 9) {
                                add2++;
                                holder.thrid_tv.setText("" + add2);
                            }
                        }
                    });
                    add2 = 2;
                    imageBox[2] = add2;

                } else if (id == R.drawable.white_box) {
                    holder.third_image.setImageResource(R.drawable.tick_ver);
                    holder.third_image.setTag(R.drawable.tick_ver);
                    imageBox[2] = 1;
                }

                arrayList.get(position).setImage_box(imageBox);
            }
        });




        // Each non-blank change of the count text, from a tap or from the picker, is parsed into
        // column 0 and written to the model. Blank text is skipped, so the last stored number
        // stays.
        holder.first_tv.addTextChangedListener(holder.first_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().trim().length() > 0) {

                    imageBox[0] = Integer.parseInt(s.toString());

                    arrayList.get(position).setImage_box(imageBox);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Same storing rule for column 1.
        holder.second_tv.addTextChangedListener(holder.second_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {

                    imageBox[1] = Integer.parseInt(s.toString());

                    arrayList.get(position).setImage_box(imageBox);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same storing rule for column 2.
        holder.thrid_tv.addTextChangedListener(holder.third_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {

                    imageBox[2] = Integer.parseInt(s.toString());

                    arrayList.get(position).setImage_box(imageBox);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Opens Image_3 with the picture as a string extra under "img". The empty-string
        // concatenation turns whatever getImage returns into text.
        holder.focal_specise_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zoom = new Intent(context, Image_3.class);
                zoom.putExtra("img", "" + modal.getImage());
                context.startActivity(zoom);
            }
        });

    }


    /**
     * Uses the position as the id, so an id names a slot in the list, not a particular model.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so while the list is unchanged RecyclerView reuses a
     * holder only for the position it was made for. The position captured by each bind's listeners
     * therefore keeps naming that holder's model.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Holds one row's views plus the three watchers from its latest bind, kept so the next bind
     * can remove them before repainting.
     */
    public class Test extends RecyclerView.ViewHolder {

        TextView Name_directory, address_dierctory, contect_directory, animal_name, first_tv, second_tv, thrid_tv;
        ImageView focal_specise_img, first_image, second_image, third_image;
        TextWatcher first_watcher, second_watcher, third_watcher;

        public Test(View itemView) {
            super(itemView);
            focal_specise_img = itemView.findViewById(R.id.focal_specise_img);
            first_image = itemView.findViewById(R.id.first_image);
            second_image = itemView.findViewById(R.id.second_image);
            third_image = itemView.findViewById(R.id.third_image);
            animal_name = itemView.findViewById(R.id.animal_name);
            first_tv = itemView.findViewById(R.id.first_tv);
            second_tv = itemView.findViewById(R.id.second_tv);
            thrid_tv = itemView.findViewById(R.id.thrid_tv);

        }
    }

    /**
     * The dialog calls this with the old and new picker values. Here oldVal is written into AllTV,
     * and that text change fires the column's watcher, which stores the number in the model.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Main_Activity_Forest.FS_datastore = 1;
        if (AllTV != null) {
            AllTV.setText("" + oldVal);
        }
    }

    /**
     * The cast throws ClassCastException unless context is a FragmentActivity. The parameters v
     * and title are not used. Each call creates a new dialog with this adapter as its value
     * listener and shows it under the tag "time picker".
     */
    public void popupView(View v, String title) {

        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();

        NumberPickerDialog newFragment = new NumberPickerDialog();
        newFragment.setValueChangeListener(this);

        newFragment.show(fragmentManager, "time picker");
    }

}
