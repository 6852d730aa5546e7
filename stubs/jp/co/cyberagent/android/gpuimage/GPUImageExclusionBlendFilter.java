// Stand-in for the GPUImage exclusion blend filter: holds its second input; nothing is rendered.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExclusionBlendFilter extends GPUImageTwoInputFilter {
}
