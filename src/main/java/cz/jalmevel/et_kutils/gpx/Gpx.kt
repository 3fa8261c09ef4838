/*
 * Reads a GPX file with a pull parser into treks of segments of points, keeping only the lat and
 * lon attributes of each trkpt. Start tags open new lists and end tags attach them to their
 * parent, so the nesting decides which list a point lands in.
 */
package cz.jalmevel.et_kutils.gpx

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * A GPX track file: trk -> trkseg -> trkpt elements.
 */
class Gpx(val treks: List<Trek>) {

    class Trek(val trekSegments: List<TrekSegment>)

    class TrekSegment(val trekPoints: List<TrekPoint>)

    class TrekPoint(val latitude: Double?, val longitude: Double?)

    companion object {
        /**
         * use closes the file stream even when reading throws.
         */
        fun parseGpx(file: File): Gpx = file.inputStream().use { input ->
            val parser = Xml.newPullParser()
            // A null encoding lets the parser take the encoding from the XML declaration.
            parser.setInput(input, null)
            val treks = mutableListOf<Trek>()
            // New lists are assigned instead of clearing the old ones, because the old ones
            // already belong to an added Trek or TrekSegment.
            var segments = mutableListOf<TrekSegment>()
            var points = mutableListOf<TrekPoint>()
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // For <trk><trkseg><trkpt lat="49.3" lon="x"/></trkseg></trk>, the result is one
                // Trek with one segment holding one point (49.3, null), because an absent or
                // unparsable coordinate becomes null.
                if (parser.eventType == XmlPullParser.START_TAG) when (parser.name) {
                    "trk" -> segments = mutableListOf()
                    "trkseg" -> points = mutableListOf()
                    "trkpt" -> points.add(TrekPoint(
                        parser.getAttributeValue(null, "lat")?.toDoubleOrNull(),
                        parser.getAttributeValue(null, "lon")?.toDoubleOrNull()))
                } else if (parser.eventType == XmlPullParser.END_TAG) when (parser.name) {
                    "trk" -> treks.add(Trek(segments))
                    "trkseg" -> segments.add(TrekSegment(points))
                }
            }
            Gpx(treks)
        }
    }
}
