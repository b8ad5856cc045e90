package com.pridelor.adlibrary.data;

import java.util.List;

/**
 * The ad config as the back end sends it (JSON, same field names): a master switch and, for each
 * ad slot, its advertisers with their rates, ad types and materials.
 */
public class AdConfigData {

    public boolean showAds;

    public List<Config> config;

    public static class Config {
        public String adSlotId;
        public List<Advertiser> advertiser;
    }

    public static class Advertiser {
        public String name;
        /** Share of the 1..100 draw. */
        public int rate;
        /** True for the back end's own materials, false for an ad network. */
        public boolean configurable;
        public List<AdType> adType;
        public List<AdvertSet> advertSet;
    }

    public static class AdType {
        public String name;
        public int rate;
    }

    public static class AdvertSet {
        public String adLink;
        public String imageUrl;
    }
}
