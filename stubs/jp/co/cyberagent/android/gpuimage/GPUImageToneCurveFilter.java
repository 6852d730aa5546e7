// Stand-in for the GPUImage tone curve filter: reads a Photoshop .acv curve file; nothing is rendered.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    // RGB composite, red, green, blue; each starts as the identity curve.
    private final PointF[][] curves = new PointF[4][];

    public GPUImageToneCurveFilter() {
        for (int c = 0; c < curves.length; c++) {
            curves[c] = new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)};
        }
    }

    // Big-endian shorts: version, curve count, then per curve a point count and (output, input)
    // pairs in 0..255. Curves after the fourth are ignored; a broken stream changes nothing.
    public void setFromCurveFileInputStream(InputStream input) {
        try (DataInputStream in = new DataInputStream(input)) {
            in.readShort();
            int count = Math.min(in.readUnsignedShort(), curves.length);
            PointF[][] read = new PointF[count][];
            for (int c = 0; c < count; c++) {
                read[c] = new PointF[in.readUnsignedShort()];
                for (int p = 0; p < read[c].length; p++) {
                    float output = in.readShort() / 255f;
                    read[c][p] = new PointF(in.readShort() / 255f, output);
                }
            }
            System.arraycopy(read, 0, curves, 0, count);
        } catch (IOException e) {
            Log.e("GPUImageToneCurveFilter", "Unreadable curve file", e);
        }
    }

    public PointF[] getRgbCompositeControlPoints() {
        return curves[0];
    }

    public PointF[] getRedControlPoints() {
        return curves[1];
    }

    public PointF[] getGreenControlPoints() {
        return curves[2];
    }

    public PointF[] getBlueControlPoints() {
        return curves[3];
    }
}
