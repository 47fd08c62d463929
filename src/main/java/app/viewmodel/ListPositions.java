package app.viewmodel;

public final class ListPositions {
    private int startIndex = -1;
    private int endIndex = -1;
    private int startOffset = -1;
    private int endOffset = -1;

    public final void setEndIndex(int i) {
        this.endIndex = i;
    }

    public final int getEndOffset() {
        return this.endOffset;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final void setStartIndex(int i) {
        this.startIndex = i;
    }

    public final int getStartOffset() {
        return this.startOffset;
    }
}
