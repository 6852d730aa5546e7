// Stand-in for the GPUImage color dodge blend filter: holds its second input; nothing is rendered.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {
}
