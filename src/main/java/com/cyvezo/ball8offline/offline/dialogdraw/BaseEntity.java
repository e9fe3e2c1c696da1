/*
 * Base for a GL overlay that the game view draws every frame and sends touches to while it is
 * current. The constructor builds a dimming rectangle the size of the screen from a one-pixel
 * bitmap. The getTextureRect overloads turn a drawable or a bitmap into a texture wrapped in a
 * TextureRect. Subclasses add their own drawing, touch handling and freeing of their textures. The
 * constructor and the helpers make GL calls, so they must run on the GL thread, which is why
 * BaseSurfaceView builds overlays inside onDrawFrame.
 */
package com.cyvezo.ball8offline.offline.dialogdraw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.cyvezo.ball8offline.offline.eightball.BaseSurfaceView;
import com.cyvezo.ball8offline.offline.eightball.Constant;
import com.cyvezo.ball8offline.offline.eightball.TextureRect;

import javax.microedition.khronos.opengles.GL10;

// Something drawn over the game in GL that takes the view's touches while it shows
public abstract class BaseEntity {
    public BaseSurfaceView view;
    protected Resources r;
    // Dims the whole screen behind the entity; the view frees it with the entity
    public TextureRect blackBg;
    // The game type, 6 being round robin
    protected int type;

    public BaseEntity(Resources _r, GL10 gl, BaseSurfaceView sv) {
        r = _r;
        view = sv;
        // Read once here, so a later change to the view's type is not seen by the entity.
        type = sv.type;
        Bitmap dim = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        dim.eraseColor(0x99000000);
        // Screen pixels divided by pixels per GL unit give the screen size in GL units: 1200 x 700
        // at 50 becomes 24 x 14. This needs onSurfaceChanged to have run first.
        blackBg = getTextureRect(gl, dim, Constant.screenWidth / Constant.viewRadio, Constant.screenHeight / Constant.viewRadio);
    }

    public TextureRect getTextureRect(GL10 gl, int drawableId, float w, float h) {
        // The decoded bitmap is recycled by the overload below, so the caller has nothing to free.
        return getTextureRect(gl, BitmapFactory.decodeResource(r, drawableId), w, h);
    }

    // Loads the bitmap into a new texture and frees the bitmap
    public TextureRect getTextureRect(GL10 gl, Bitmap bitmap, float w, float h) {
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        // Both filters are linear because only level 0 is uploaded, and the default minifying
        // filter samples mipmaps.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // GL now holds the pixels, so the bitmap passed in can't be used after this call.
        bitmap.recycle();
        return new TextureRect(textures[0], w, h);
    }

    public abstract void drawSelf(GL10 gl);

    public abstract boolean isTouchDown(float x, float y);

    public abstract boolean isTouchUp(float x, float y);

    /**
     * Must free the overlay's own textures; the view deletes blackBg itself right after calling
     * this.
     */
    public abstract void recycle(GL10 gl);
}
