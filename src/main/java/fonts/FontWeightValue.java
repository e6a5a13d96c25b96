package fonts;

// A font weight from 1 to 1000; 400 is normal and 700 bold
public final class FontWeightValue {
    public final int weight;

    public FontWeightValue(int weight) { this.weight = weight; }
}
