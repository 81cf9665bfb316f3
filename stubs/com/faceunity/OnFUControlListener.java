// Stand-in for FaceUnity's beauty SDK: the beauty/filter controls a renderer takes.
package com.faceunity;

public interface OnFUControlListener {
    void onBlurLevelSelected(float level);
    void onColorLevelSelected(float level);
    void onRedLevelSelected(float level);
    void onSharpenLevelSelected(float level);
    void onEyeBrightSelected(float level);
    void onToothWhitenSelected(float level);
    void onEyeEnlargeSelected(float level);
    void onCheekThinningSelected(float level);
    void onCheekVSelected(float level);
    void onCheekNarrowSelected(float level);
    void onCheekSmallSelected(float level);
    void onEyeCircleSelected(float level);
    void onIntensityForeheadSelected(float level);
    void onIntensityNoseSelected(float level);
    void onIntensityMouthSelected(float level);
    void onIntensityChinSelected(float level);
    void onFilterNameSelected(String name);
    void onFilterLevelSelected(float level);
    void setCheekbonesIntensity(float level);
    void setLowerJawIntensity(float level);
    void setEyeSpaceIntensity(float level);
    void setEyeRotateIntensity(float level);
    void setLongNoseIntensity(float level);
    void setPhiltrumIntensity(float level);
    void setSmileIntensity(float level);
    void setCanthusIntensity(float level);
    void setRemovePouchStrength(float level);
    void setRemoveNasolabialFoldsStrength(float level);
}
