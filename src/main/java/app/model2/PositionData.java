/*
 * Plain mutable holder for a 3D position and an integer layer.
 */
package app.model2;

public class PositionData {
    public float posX;
    public float posY;
    public float posZ;
    public int layer;
}
