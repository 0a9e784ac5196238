package ampere.util.icon;

import javax.swing.ImageIcon;

/**
 * Icône lue dans ce paquetage sous le nom donné : "play" charge play.png.
 */
public class Icone {

    ImageIcon icon;

    public Icone(String name) {
        icon = new ImageIcon(Icone.class.getResource(name + ".png"));
    }

    public ImageIcon getIcon() {
        return icon;
    }
}
