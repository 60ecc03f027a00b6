// Stand-in for the SwitchButton library (com.github.iielse.switchbutton), which no registry
// serves: the steps that finish a toggle, on (n) or off (y).
package com.github.iielse.switchbutton;

public interface b_2 {
    void n();

    void y();
}
