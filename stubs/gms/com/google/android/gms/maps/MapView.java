// Stand-in for Google Play services: a plain map view; draws the map's shapes without tiles and turns taps into clicks.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * This is empty here, while in Play services it must be called first and restores the saved
     * camera from the bundle.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        map.listen(true);
    }

    public void onPause() {
        map.listen(false);
    }

    public void onDestroy() {
        map.listen(false);
    }

    public void onLowMemory() {
    }

    /** The callback runs posted to this view, so after its first layout, or at once if already laid out. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.listen(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        map.listen(false);
        super.onDetachedFromWindow();
    }

    /** A touch that ends near where it began is a tap; a longer one drags the map. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only a one-finger drag and a tap are handled; Play services also zooms, rotates and
        // tilts by gesture.
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) dragging = true;
                if (dragging) {
                    map.pan(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) map.tap(x, y);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat colour stands in for the map tiles that Play services draws.
        canvas.drawColor(0xffe6ecd9);
        for (Object s : map.shapes) {
            if (s instanceof Polyline) {
                Polyline l = (Polyline) s;
                stroke(canvas, l.getPoints(), l.getColor(), l.getWidth(), false);
            } else if (s instanceof Polygon) {
                Polygon g = (Polygon) s;
                stroke(canvas, g.getPoints(), g.getStrokeColor(), g.getStrokeWidth(), true);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Object s : map.shapes) {
            if (!(s instanceof Marker) || !((Marker) s).isVisible()) continue;
            Marker m = (Marker) s;
            PointF p = map.toScreen(m.getPosition());
            Bitmap icon = m.getIconBitmap();
            if (icon != null) {
                // Icons are centred on the position; Play services anchors them at bottom centre
                // by default.
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 6 * dp, paint);
            }
        }
        if (map.myLocation != null) {
            PointF p = map.toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p.x, p.y, 5 * dp, paint);
        }
    }

    private void stroke(Canvas canvas, List<LatLng> points, int color, float width, boolean closed) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = map.toScreen(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        if (closed) path.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }
}
