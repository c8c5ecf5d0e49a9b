// Stand-in for Alivc live pusher's AlivcAudioSampleRateEnum (com.alivc.live.pusher): audio sample rates.
package com.alivc.live.pusher;

public enum AlivcAudioSampleRateEnum {
    AUDIO_SAMPLE_RATE_48000
}
