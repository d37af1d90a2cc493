/*
 * Checks which ChargingModeSupportType AbbDevice.hasChargingModeSupport returns for a model id,
 * sub-model id and firmware string, building each device through the support helper. The first
 * test checks pairs at one firmware each. The second test finds where the result changes between
 * unsupported, V1 and V2 by trying versions next to each other.
 */
package com.zenrevo.ability.charge.data.model;

import static com.zenrevo.ability.charge.data.model.AbbDevice.ChargingModeSupportType.MODEL_UNSUPPORTED;
import static com.zenrevo.ability.charge.data.model.AbbDevice.ChargingModeSupportType.SUPPORTED_LEGACY;
import static com.zenrevo.ability.charge.data.model.AbbDevice.ChargingModeSupportType.SUPPORTED_V1;
import static com.zenrevo.ability.charge.data.model.AbbDevice.ChargingModeSupportType.SUPPORTED_V2;
import static com.zenrevo.ability.charge.data.model.AbbDevice.ChargingModeSupportType.VERSION_UNSUPPORTED;
import static org.junit.Assert.assertEquals;

import app.ui.Version;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which charging-mode screen a charger gets, from its model ids (as the server sends them) and its firmware. */
@RunWith(RobolectricTestRunner.class)
public class AbbDeviceTest {
    /**
     * Gets the model from both ids with getDeviceModelById and pairs it with the firmware parsed
     * by Version. All other constructor arguments are fixed (serial EVC0000001, empty strings,
     * nulls), so only model and firmware change between cases.
     */
    private static AbbDevice.ChargingModeSupportType support(int modelId, int subModelId, String firmware) {
        AbbDeviceModel model = AbbDeviceModel.Companion.getDeviceModelById(modelId, subModelId);
        return new AbbDevice("", "EVC0000001", "", model, new Version(firmware), null, null, null).hasChargingModeSupport();
    }

    @Test
    public void seriesWithoutThresholdsGetTheirScreenAtAnyFirmware() {
        // Each pair gets only one firmware here. 9006 is expected to give SUPPORTED_LEGACY, 9005
        // and 9007 SUPPORTED_V2, and 9001/10002 and 9003 MODEL_UNSUPPORTED even at 9.9.9.
        assertEquals(SUPPORTED_LEGACY, support(9006, 1, "1.0.0"));
        assertEquals(SUPPORTED_LEGACY, support(9006, 7, "1.0.0"));
        assertEquals(SUPPORTED_V2, support(9005, 1, "0.1.0"));
        assertEquals(SUPPORTED_V2, support(9007, 3, "0.1.0"));
        assertEquals(MODEL_UNSUPPORTED, support(9001, 10002, "9.9.9"));
        assertEquals(MODEL_UNSUPPORTED, support(9003, 1, "9.9.9"));
    }

    @Test
    public void obsidianAndEvinnTaFollowTheirFirmwareThresholds() {
        // Versions next to each other show each boundary. 9002/4 goes from VERSION_UNSUPPORTED at
        // 1.8.2 to SUPPORTED_V1 at 1.8.3. 9001/2 goes from unsupported at 1.2.0 to V1 at 1.2.1 and
        // reaches V2 by 1.3.2.
        assertEquals(VERSION_UNSUPPORTED, support(9002, 4, "1.8.2"));
        assertEquals(SUPPORTED_V1, support(9002, 4, "1.8.3"));
        assertEquals(SUPPORTED_V1, support(9002, 5, "1.9.0"));
        assertEquals(SUPPORTED_V2, support(9002, 3, "1.9.8"));
        assertEquals(SUPPORTED_V2, support(9001, 1, "2.0.0"));
        assertEquals(VERSION_UNSUPPORTED, support(9001, 2, "1.2.0"));
        assertEquals(SUPPORTED_V1, support(9001, 2, "1.2.1"));
        assertEquals(SUPPORTED_V2, support(9001, 2, "1.3.2"));
        // A firmware string that is not a dotted number is expected to give VERSION_UNSUPPORTED
        // instead of throwing.
        assertEquals(VERSION_UNSUPPORTED, support(9002, 4, "unknown"));
    }
}
