/*
 * Holds a movie's details as an immutable, serializable record: the TMDB id, name, image, release
 * date, run time, trailer, director, cast, plot, genre and rating, all strings set by the
 * constructor.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemInfoMovies implements Serializable {
    /**
     * Stored as the text it was given, so an empty or missing id passes through unchanged. Readers
     * must check it before building a lookup from it.
     */
    private final String tmdbID;
    private final String name;
    private final String movieImage;
    private final String releaseDate;
    /**
     * The run time stays text, so its unit and format are whatever the caller passed.
     */
    private final String episodeRunTime;
    private final String youtubeTrailer;
    private final String director;
    private final String cast;
    private final String plot;
    private final String genre;
    private final String rating;

    /**
     * Eleven strings in a fixed order. They all share the type String, so swapping two arguments
     * still compiles and silently puts values behind the wrong getters.
     */
    public ItemInfoMovies(String tmdbID, String name, String movieImage, String releaseDate, String episodeRunTime, String youtubeTrailer, String director, String cast, String plot, String genre, String rating) {
        this.tmdbID = tmdbID;
        this.name = name;
        this.movieImage = movieImage;
        this.releaseDate = releaseDate;
        this.episodeRunTime = episodeRunTime;
        this.youtubeTrailer = youtubeTrailer;
        this.director = director;
        this.cast = cast;
        this.plot = plot;
        this.genre = genre;
        this.rating = rating;
    }

    public String getTmdbID() {
        return this.tmdbID;
    }

    public String getName() {
        return this.name;
    }

    public String getMovieImage() {
        return this.movieImage;
    }

    public String getReleaseDate() {
        return this.releaseDate;
    }

    public String getEpisodeRunTime() {
        return this.episodeRunTime;
    }

    public String getYoutubeTrailer() {
        return this.youtubeTrailer;
    }

    public String getDirector() {
        return this.director;
    }

    public String getPlot() {
        return this.plot;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getRating() {
        return this.rating;
    }
}
