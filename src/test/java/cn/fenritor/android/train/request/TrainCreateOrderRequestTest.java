/*
 * Builds a create-order request with one train number and one empty passenger, renders it with
 * toXML, and checks that the XML opens with a request root, holds the train number in cch and
 * names the passenger element ckdx.
 */
package cn.fenritor.android.train.request;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TrainCreateOrderRequestTest {

    @Test
    public void xmlUsesTheServerElementNames() {
        TrainCreateOrderRequest request = new TrainCreateOrderRequest();
        request.setCch("G1");
        List<TrainCkdx> passengers = new ArrayList<TrainCkdx>();
        passengers.add(new TrainCkdx());
        request.setCkjh(passengers);

        String xml = request.toXML();

        assertTrue(xml, xml.startsWith("<request>"));
        assertTrue(xml, xml.contains("<cch>G1</cch>"));
        assertTrue(xml, xml.contains("<ckdx"));
        // Fails if the passenger element is named after its Java class instead of ckdx.
        assertFalse(xml, xml.contains(TrainCkdx.class.getName()));
    }
}
