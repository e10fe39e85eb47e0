/*
 * Declares width, gravity and direction queries, an Element ordering, and rect measurement per
 * round.
 */
package app.layout;

import model.Rect;
import ui.Element;

public interface Measurer {


    int getWidth();

    int compare(Element o1, Element o2);

    char getGravity();

    void measure(Rect view, Rect root, int round);

    char getDirection();
}
