/*
 * Touch listener that pans an ImageView's image with one finger and pinch-zooms it with two by
 * rewriting the view's image matrix. Each gesture saves the current matrix when a pointer goes
 * down. Every move rebuilds the matrix from that saved copy, so offsets and scales are measured
 * from the start of the gesture rather than added up event by event.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves an ImageView's image with one finger and zooms it with two, on its image matrix.
 */
public class Multitouch implements View.OnTouchListener
{
    static final int NONE = 0, DRAG = 1, ZOOM = 2;
    int mode = NONE;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDistance;

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // The saved copy comes from the view rather than from the matrix field, so a
                // change made to the view elsewhere is kept.
                savedMatrix.set(view.getImageMatrix());
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                savedMatrix.set(view.getImageMatrix());
                oldDistance = spacing(event);
                // The midpoint of the first two pointers stays fixed while the image zooms.
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture, and later moves neither pan nor zoom until a
            // new pointer goes down.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG)
                {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM)
                {
                    matrix.set(savedMatrix);
                    // The scale is a ratio to the spacing when the second finger touched: fingers
                    // 100 apart that spread to 200 give a scale of 2.
                    float scale = spacing(event) / oldDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                view.setImageMatrix(matrix);
                break;
        }
        // Returning true claims the whole gesture, so the later MOVE and UP events are delivered
        // here.
        return true;
    }

    private float spacing(MotionEvent event)
    {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
