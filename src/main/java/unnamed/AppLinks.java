package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The addresses where the app can be had; sharing is offered only when there is one. */
public final class AppLinks {
    public final List<String> items = new ArrayList<>(List.of("https://www.tvapp.example/?app=tv"));
}
